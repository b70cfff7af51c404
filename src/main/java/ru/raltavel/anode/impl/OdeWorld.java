/*
 * Owns a native world and the Java registries that tie native handles back to wrappers: bodies,
 * geomsById and the step listeners. Factory methods construct the wrappers, which register
 * themselves here. step accumulates frame time and runs as many fixed-size native quick steps as
 * are due, notifying listeners around the frame and around each step. Frames longer than
 * maxFrameTime are reported as skipped and are not simulated. destroy tears down the registries
 * and releases the native world last.
 */
package ru.raltavel.anode.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.raltavel.anode.Body;
import ru.raltavel.anode.BoxGeom;
import ru.raltavel.anode.ContactGeom;
import ru.raltavel.anode.ContactJoint;
import ru.raltavel.anode.ContactParams;
import ru.raltavel.anode.CylinderGeom;
import ru.raltavel.anode.JointGroup;
import ru.raltavel.anode.Ode;
import ru.raltavel.anode.PlaneGeom;
import ru.raltavel.anode.SimpleSpace;
import ru.raltavel.anode.Space;
import ru.raltavel.anode.StepListener;
import ru.raltavel.anode.World;

public final class OdeWorld extends NativeObject implements World {
    /**
     * simulatedTime is the total time covered by completed steps, and pendingTime is the total
     * frame time accepted by advance; their difference is the time still owed to the simulation.
     */
    float simulatedTime, pendingTime;
    final List<OdeBody> bodies = new ArrayList<OdeBody>();
    final Map<Long, OdeGeom> geomsById = new HashMap<Long, OdeGeom>();
    final List<StepListener> stepListeners = new ArrayList<StepListener>();
    /**
     * Defaults to 0.01 per step and frames of up to 0.1; setStepSize replaces both.
     */
    float stepSize = 0.01f;
    float maxFrameTime = 0.1f;

    public OdeWorld() {
        super(Ode.worldCreate());
    }

    public void destroy() {
        // Collects the roots first instead of destroying inside the loop, because OdeGeom.destroy
        // removes entries from geomsById and would disturb iteration over its values; geoms inside
        // a space are handled by that space's destroy.
        List<OdeGeom> roots = new ArrayList<OdeGeom>();

        for (OdeGeom g : geomsById.values()) {
            if (g.space == null) roots.add(g);
        }

        for (OdeGeom g : roots) {
            g.destroy();
        }

        // Drops any entries left for geoms that were disposed through their space rather than
        // destroyed.
        geomsById.clear();

        // Bodies are only disposed, with no native call per body, and disposing also clears each
        // attached geom's body field.
        for (OdeBody b : bodies) {
            b.dispose();
        }

        bodies.clear();

        // The native world goes last, after every wrapper is released, and dispose then zeroes the
        // handle so later calls throw.
        Ode.worldDestroy(getPointer());
        dispose();
    }

    @Override
    public void addStepListener(StepListener stepListener) {
        stepListeners.add(stepListener);
    }

    @Override
    public void setERP(float erp) {
        Ode.worldSetERP(getPointer(), erp);
    }

    @Override
    public void setMaxAngularSpeed(float maxSpeed) {
        Ode.worldSetMaxAngularSpeed(getPointer(), maxSpeed);
    }

    @Override
    public Body createBody() {
        return new OdeBody(this);
    }

    @Override
    public SimpleSpace createSimpleSpace(Space parent) {
        return new OdeSimpleSpace(this, (OdeSpace) parent);
    }

    @Override
    public BoxGeom createBox(Space parent, float lx, float ly, float lz) {
        return new OdeBoxGeom(this, (OdeSpace) parent, lx, ly, lz);
    }

    @Override
    public PlaneGeom createPlane(Space parent, float a, float b, float c, float d) {
        return new OdePlaneGeom(this, (OdeSpace) parent, a, b, c, d);
    }

    @Override
    public CylinderGeom createCylinder(Space parent, float radius, float length) {
        return new OdeCylinderGeom(this, (OdeSpace) parent, radius, length);
    }

    @Override
    public JointGroup createJointGroup() {
        return new OdeJointGroup();
    }

    @Override
    public ContactJoint createContactJoint(JointGroup group, ContactParams params, ContactGeom contact) {
        return new OdeContactJoint(this, (OdeJointGroup) group, params, contact);
    }

    @Override
    public void setStepSize(float stepSize, float maxFrameTime) {
        // Takes effect on the next advance, which reads both values on every call.
        this.stepSize = stepSize;
        this.maxFrameTime = maxFrameTime;
    }

    @Override
    public void step(float dt) {
        // Always takes the quick-step path; the worldStep branch of advance is never reached from
        // here.
        advance(true, dt);
    }

    private void advance(boolean quickStep, float totalTime) {
        // Frames shorter than 1e-9 return at once, without touching pendingTime or notifying
        // listeners.
        if (totalTime < 1.0E-9F) return;

        // An oversized frame is reported through onFrameSkipped and dropped whole: pendingTime
        // does not grow, so the simulation never catches up on it. With the default 0.1 limit, a
        // 0.25 frame is skipped.
        if (totalTime > maxFrameTime) {
            for (final StepListener l : stepListeners) {
                l.onFrameSkipped(totalTime);
            }
            return;
        }

        pendingTime += totalTime;
        // While less than one full step is owed, the time stays in pendingTime for later calls.
        // With stepSize 0.01 and simulatedTime 0, a first frame of 0.006 runs nothing; a second
        // one brings pendingTime to 0.012, and one step runs.
        if (simulatedTime + stepSize > pendingTime) return;

        // N counts the whole steps that fit between simulatedTime and pendingTime: with stepSize
        // 0.01, simulatedTime 0 and pendingTime 0.025, (0.025 - 0.01) / 0.01 = 1.5, which
        // truncates to 1, plus 1 gives N = 2.
        final int N = (int) ((pendingTime - (simulatedTime + stepSize)) / stepSize) + 1;

        // In that example frameTime = 0.02, so 0.005 s stays pending for the next call.
        final float frameTime = N * stepSize;

        // Listeners first get the whole frame length N * stepSize, then stepSize around each
        // native step, and then the frame length again.
        for (final StepListener l : stepListeners) {
            l.beforeFrame(frameTime);
        }

        for (int i = 0; i < N; i++) {
            for (final StepListener l : stepListeners) {
                l.beforeStep(stepSize);
            }

            if (quickStep) {
                Ode.worldQuickStep(getPointer(), stepSize);
            } else {
                Ode.worldStep(getPointer(), stepSize);
            }

            for (final StepListener l : stepListeners) {
                l.afterStep(stepSize);
            }
        }

        for (final StepListener l : stepListeners) {
            l.afterFrame(frameTime);
        }

        simulatedTime += frameTime;
    }
}
