/*
 * Tests OdeWorld's fixed-step clock and how its spaces map native geom handles back to Java geoms
 * through geomsById.
 */
package ru.raltavel.anode.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.raltavel.anode.CollisionCallback;
import ru.raltavel.anode.Geom;
import ru.raltavel.anode.StepListener;

@RunWith(RobolectricTestRunner.class)
public class OdeWorldTest {

    @Test
    public void stepRunsWholeStepsOnlyAndSkipsLongFrames() {
        OdeWorld world = new OdeWorld();
        // Steps are 0.01 long, and a frame longer than 0.1 is skipped whole.
        world.setStepSize(0.01f, 0.1f);
        final StringBuilder log = new StringBuilder();
        world.addStepListener(new StepListener() {
            public void beforeFrame(float t) { log.append("frame ").append(t); }
            public void beforeStep(float dt) { log.append(" step ").append(dt); }
            public void afterStep(float dt) { log.append(" done"); }
            public void afterFrame(float t) { log.append(" end ").append(t).append(';'); }
            public void onFrameSkipped(float t) { log.append("skipped ").append(t).append(';'); }
        });
        // 0.025 runs two steps, reports a frame of 0.02 and carries 0.005 over.
        world.step(0.025f);
        // The total of 0.009 is less than one step, so nothing is reported.
        world.step(0.004f);
        // 0.005 left from the first call plus 0.004 and 0.002 completes one step.
        world.step(0.002f);
        // 0.2 exceeds the 0.1 limit, so only onFrameSkipped fires and no step runs.
        world.step(0.2f);
        assertEquals("frame 0.02 step 0.01 done step 0.01 done end 0.02;"
                + "frame 0.01 step 0.01 done end 0.01;skipped 0.2;", log.toString());
    }

    @Test
    public void collisionsDropPairsWithUnknownHandles() {
        OdeWorld world = new OdeWorld();
        OdeSpace space = (OdeSpace) world.createSimpleSpace(null);
        OdeSpace other = (OdeSpace) world.createSimpleSpace(null);
        world.createBox(space, 1, 1, 1);
        OdeGeom b = (OdeGeom) world.createBox(space, 1, 1, 1);
        world.createBox(other, 1, 1, 1);
        final List<Geom> seen = new ArrayList<>();
        CollisionCallback cb = (g1, g2) -> {
            seen.add(g1);
            seen.add(g2);
        };
        // The two boxes in space make one pair, and each of them against other's box makes two
        // more: three pairs, six geoms.
        space.collide(cb);
        space.collideWith(other, cb);
        assertEquals(6, seen.size());

        // With b's handle gone, every pair involving b is dropped, leaving only the first box
        // against other's box.
        world.geomsById.remove(b.getPointer());
        seen.clear();
        space.collide(cb);
        space.collideWith(other, cb);
        assertEquals(2, seen.size());
        assertFalse(seen.contains(b));
    }
}
