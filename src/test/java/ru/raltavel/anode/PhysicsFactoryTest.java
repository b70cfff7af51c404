/*
 * Tests the physics layer end to end. It builds a world holding a closed box of six planes and one
 * coin, and runs a collision rule from the world's step listener. It then steps 60 times, checks
 * that the coin hits a wall and rebounds while staying inside, and checks that destroying the
 * world invalidates its native object.
 */
package ru.raltavel.anode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.raltavel.anode.impl.NativeObject;
import ru.raltavel.anvma.Vector3;
import ru.raltavel.treasurewallpaper.physics.Spinner;

@RunWith(RobolectricTestRunner.class)
public class PhysicsFactoryTest {

    @Test
    public void coinThrownAtWallBouncesBackInsideBox() {
        final World world = PhysicsFactory.instance().createWorld();
        world.setStepSize(0.01f, 0.12f);
        final JointGroup contacts = world.createJointGroup();
        final Space walls = world.createSimpleSpace(null);
        final Space coins = world.createSimpleSpace(null);
        // Inward normals with offset -0.3 bound a box centred on the origin, as in TreasureScene.onResize.
        float[][] normals = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
        for (float[] n : normals) {
            PlaneGeom wall = world.createPlane(walls, n[0], n[1], n[2], -0.3f);
            wall.setCategoryBits(1);
            // The collide mask 6 covers categories 2 and 4 but not the walls' own category 1.
            wall.setCollideBits(6);
        }
        Body coin = new Spinner(world, coins).getNode();
        coin.setLinearVelocity(new Vector3(1, 0, 0));
        final CollisionCallback rule = (g1, g2) -> {
            // Space pairs are skipped, so only geom pairs produce contacts.
            if (g1.isSpace() || g2.isSpace()) return;
            // At most 4 contact points per pair, each becoming a contact joint between the two
            // geoms' bodies.
            for (ContactGeom contact : g1.collide(g2, 4)) {
                ContactParams surface = new ContactParams();
                surface.mode = 12292;
                surface.bounce = 0.5f;
                surface.mu = 0.7f;
                world.createContactJoint(contacts, surface, contact).attach(g1.getBody(), g2.getBody());
            }
        };
        world.addStepListener(new StepListener() {
            public void beforeFrame(float t) {}
            public void beforeStep(float dt) {
                walls.collideWith(coins, rule);
                coins.collide(rule);
            }
            public void afterStep(float dt) {
                // Contact joints must last only one step; without emptying the group, old contacts
                // would keep acting on the coin.
                contacts.empty();
            }
            public void afterFrame(float t) {}
            public void onFrameSkipped(float t) {}
        });

        float maxX = 0;
        Vector3 p = null;
        for (int i = 0; i < 60; i++) {
            // Each call equals the 0.01 step size, so it runs exactly one step and stays under the
            // 0.12 frame limit.
            world.step(0.01f);
            p = coin.getPosition();
            maxX = Math.max(maxX, p.x);
            assertTrue(p.toString(), Math.abs(p.x) < 0.3f && Math.abs(p.y) < 0.3f && Math.abs(p.z) < 0.3f);
        }
        // It reached the wall (x = 0.3 less the radius 0.125) and came back.
        assertTrue("max " + maxX, maxX > 0.15f);
        // After 60 steps of 0.01 the coin must have come back at least 0.1 from its farthest x.
        assertTrue(p.toString(), p.x < maxX - 0.1f);

        PhysicsFactory.instance().destroyWorld(world);
        assertFalse(((NativeObject) world).isValid());
    }
}
