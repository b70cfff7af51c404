/*
 * Hooks that OdeWorld.advance calls around each frame and each fixed step, and for each skipped
 * frame.
 */
package ru.raltavel.anode;

public interface StepListener {

    void beforeFrame(float frameTime);

    void beforeStep(float dt);

    void afterStep(float dt);

    void afterFrame(float frameTime);

    void onFrameSkipped(float frameTime);
}
