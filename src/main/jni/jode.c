/* JNI bindings of ru.raltavel.anode.Ode over ODE; a handle is the ODE pointer as a jlong. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <ode/ode.h>

#define F(name) JNICALL Java_ru_raltavel_anode_Ode_##name
#define PTR(h) ((void *) (intptr_t) (h))
#define HANDLE(p) ((jlong) (intptr_t) (p))
/* Gives the calling thread its ODE data; returns at once when it has it. */
#define THREAD_DATA() dAllocateODEDataForThread(dAllocateMaskAll)

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    dInitODE2(0);
    THREAD_DATA();
    return JNI_VERSION_1_6;
}

/* -------- World -------- */

JNIEXPORT jlong F(worldCreate)(JNIEnv *env, jclass cls) {
    THREAD_DATA();
    return HANDLE(dWorldCreate());
}

JNIEXPORT void F(worldDestroy)(JNIEnv *env, jclass cls, jlong world) {
    dWorldDestroy(PTR(world));
}

JNIEXPORT void F(worldStep)(JNIEnv *env, jclass cls, jlong world, jfloat dt) {
    THREAD_DATA();
    dWorldStep(PTR(world), dt);
}

JNIEXPORT void F(worldQuickStep)(JNIEnv *env, jclass cls, jlong world, jfloat dt) {
    THREAD_DATA();
    dWorldQuickStep(PTR(world), dt);
}

JNIEXPORT void F(worldSetERP)(JNIEnv *env, jclass cls, jlong world, jfloat erp) {
    dWorldSetERP(PTR(world), erp);
}

JNIEXPORT void F(worldSetMaxAngularSpeed)(JNIEnv *env, jclass cls, jlong world, jfloat maxSpeed) {
    dWorldSetMaxAngularSpeed(PTR(world), maxSpeed);
}

/* -------- Space -------- */

JNIEXPORT jlong F(simpleSpaceCreate)(JNIEnv *env, jclass cls, jlong space) {
    return HANDLE(dSimpleSpaceCreate(PTR(space)));
}

/* Pairs reported by dSpaceCollide/dSpaceCollide2, as [a0, b0, a1, b1, ...]. */
typedef struct {
    jlong *ids;
    int n, cap;
} Pairs;

static void addPair(void *data, dGeomID a, dGeomID b) {
    Pairs *p = data;
    if (p->n + 2 > p->cap) {
        p->cap = p->cap ? 2 * p->cap : 16;
        p->ids = realloc(p->ids, p->cap * sizeof(jlong));
    }
    p->ids[p->n++] = HANDLE(a);
    p->ids[p->n++] = HANDLE(b);
}

static jlongArray pairsToArray(JNIEnv *env, Pairs *p) {
    jlongArray result = NULL;
    if (p->n > 0) {
        result = (*env)->NewLongArray(env, p->n);
        (*env)->SetLongArrayRegion(env, result, 0, p->n, p->ids);
    }
    free(p->ids);
    return result;
}

JNIEXPORT jlongArray F(spaceCollide)(JNIEnv *env, jclass cls, jlong space) {
    Pairs p = { NULL, 0, 0 };
    THREAD_DATA();
    dSpaceCollide(PTR(space), &p, addPair);
    return pairsToArray(env, &p);
}

JNIEXPORT jlongArray F(spaceCollide2)(JNIEnv *env, jclass cls, jlong space1, jlong space2) {
    Pairs p = { NULL, 0, 0 };
    THREAD_DATA();
    dSpaceCollide2(PTR(space1), PTR(space2), &p, addPair);
    return pairsToArray(env, &p);
}

/* -------- Body -------- */

JNIEXPORT jlong F(bodyCreate)(JNIEnv *env, jclass cls, jlong world) {
    return HANDLE(dBodyCreate(PTR(world)));
}

JNIEXPORT void F(bodySetPosition)(JNIEnv *env, jclass cls, jlong body, jfloat x, jfloat y, jfloat z) {
    dBodySetPosition(PTR(body), x, y, z);
}

JNIEXPORT jobject F(bodyGetPosition)(JNIEnv *env, jclass cls, jlong body) {
    const dReal *p = dBodyGetPosition(PTR(body));
    jclass type = (*env)->FindClass(env, "ru/raltavel/anvma/Vector3");
    return (*env)->NewObject(env, type, (*env)->GetMethodID(env, type, "<init>", "(FFF)V"),
            (jfloat) p[0], (jfloat) p[1], (jfloat) p[2]);
}

JNIEXPORT void F(bodySetRotation)(JNIEnv *env, jclass cls, jlong body, jfloat w, jfloat x, jfloat y, jfloat z) {
    dQuaternion q = { w, x, y, z };
    dBodySetQuaternion(PTR(body), q);
}

JNIEXPORT jobject F(bodyGetRotation)(JNIEnv *env, jclass cls, jlong body) {
    const dReal *q = dBodyGetQuaternion(PTR(body));
    jclass type = (*env)->FindClass(env, "ru/raltavel/anvma/Quaternion");
    return (*env)->NewObject(env, type, (*env)->GetMethodID(env, type, "<init>", "(FFFF)V"),
            (jfloat) q[0], (jfloat) q[1], (jfloat) q[2], (jfloat) q[3]);
}

JNIEXPORT void F(bodySetLinearVel)(JNIEnv *env, jclass cls, jlong body, jfloat x, jfloat y, jfloat z) {
    dBodySetLinearVel(PTR(body), x, y, z);
}

JNIEXPORT void F(bodySetAngularVel)(JNIEnv *env, jclass cls, jlong body, jfloat x, jfloat y, jfloat z) {
    dBodySetAngularVel(PTR(body), x, y, z);
}

JNIEXPORT void F(bodySetMass)(JNIEnv *env, jclass cls, jlong body, jfloat mass, jfloat cx, jfloat cy, jfloat cz,
        jfloat ixx, jfloat iyy, jfloat izz, jfloat ixy, jfloat ixz, jfloat iyz) {
    dMass m;
    dMassSetParameters(&m, mass, cx, cy, cz, ixx, iyy, izz, ixy, ixz, iyz);
    dBodySetMass(PTR(body), &m);
}

JNIEXPORT void F(bodyAddForce)(JNIEnv *env, jclass cls, jlong body, jfloat x, jfloat y, jfloat z) {
    dBodyAddForce(PTR(body), x, y, z);
}

/* -------- Geom -------- */

JNIEXPORT void F(geomDestroy)(JNIEnv *env, jclass cls, jlong geom) {
    dGeomDestroy(PTR(geom));
}

JNIEXPORT void F(geomSetCategoryBits)(JNIEnv *env, jclass cls, jlong geom, jint bits) {
    dGeomSetCategoryBits(PTR(geom), (unsigned int) bits);
}

JNIEXPORT void F(geomSetCollideBits)(JNIEnv *env, jclass cls, jlong geom, jint bits) {
    dGeomSetCollideBits(PTR(geom), (unsigned int) bits);
}

JNIEXPORT jobjectArray F(collide)(JNIEnv *env, jclass cls, jlong geom1, jlong geom2, jint maxContacts) {
    dContactGeom g[maxContacts];
    int i, n;
    jclass type;
    jmethodID init;
    jobjectArray result;

    THREAD_DATA();
    n = dCollide(PTR(geom1), PTR(geom2), maxContacts, g, sizeof(dContactGeom));
    if (n == 0) return NULL;

    type = (*env)->FindClass(env, "ru/raltavel/anode/ContactGeom");
    init = (*env)->GetMethodID(env, type, "<init>", "(FFFFFFFJJII)V");
    result = (*env)->NewObjectArray(env, n, type, NULL);
    for (i = 0; i < n; i++) {
        (*env)->SetObjectArrayElement(env, result, i, (*env)->NewObject(env, type, init,
                (jfloat) g[i].pos[0], (jfloat) g[i].pos[1], (jfloat) g[i].pos[2],
                (jfloat) g[i].normal[0], (jfloat) g[i].normal[1], (jfloat) g[i].normal[2],
                (jfloat) g[i].depth, HANDLE(g[i].g1), HANDLE(g[i].g2),
                (jint) g[i].side1, (jint) g[i].side2));
    }
    return result;
}

JNIEXPORT void F(geomSetBody)(JNIEnv *env, jclass cls, jlong geom, jlong body) {
    dGeomSetBody(PTR(geom), PTR(body));
}

JNIEXPORT jlong F(createPlane)(JNIEnv *env, jclass cls, jlong space, jfloat a, jfloat b, jfloat c, jfloat d) {
    return HANDLE(dCreatePlane(PTR(space), a, b, c, d));
}

JNIEXPORT jlong F(createCylinder)(JNIEnv *env, jclass cls, jlong space, jfloat radius, jfloat length) {
    return HANDLE(dCreateCylinder(PTR(space), radius, length));
}

JNIEXPORT jlong F(createBox)(JNIEnv *env, jclass cls, jlong space, jfloat lx, jfloat ly, jfloat lz) {
    return HANDLE(dCreateBox(PTR(space), lx, ly, lz));
}

/* -------- JointGroup -------- */

JNIEXPORT jlong F(jointGroupCreate)(JNIEnv *env, jclass cls) {
    return HANDLE(dJointGroupCreate(0));
}

JNIEXPORT void F(jointGroupEmpty)(JNIEnv *env, jclass cls, jlong group) {
    dJointGroupEmpty(PTR(group));
}

/* -------- Joint -------- */

JNIEXPORT jlong F(jointCreateContact)(JNIEnv *env, jclass cls, jlong world, jlong group, jint mode,
        jfloat mu, jfloat mu2, jfloat bounce,
        jfloat bounceVel, jfloat softErp, jfloat softCfm,
        jfloat motion1, jfloat motion2, jfloat motion3,
        jfloat slip1, jfloat slip2,
        jfloat fdir1X, jfloat fdir1Y, jfloat fdir1Z,
        jfloat posX, jfloat posY, jfloat posZ,
        jfloat nX, jfloat nY, jfloat nZ, jfloat depth,
        jlong geom1, jlong geom2, jint side1, jint side2) {
    dContact contact = { 0 };

    contact.surface.mode = mode;
    contact.surface.mu = mu;
    contact.surface.mu2 = mu2;
    contact.surface.bounce = bounce;
    contact.surface.bounce_vel = bounceVel;
    contact.surface.soft_erp = softErp;
    contact.surface.soft_cfm = softCfm;
    contact.surface.motion1 = motion1;
    contact.surface.motion2 = motion2;
    contact.surface.motionN = motion3;
    contact.surface.slip1 = slip1;
    contact.surface.slip2 = slip2;
    contact.geom.pos[0] = posX;
    contact.geom.pos[1] = posY;
    contact.geom.pos[2] = posZ;
    contact.geom.normal[0] = nX;
    contact.geom.normal[1] = nY;
    contact.geom.normal[2] = nZ;
    contact.geom.depth = depth;
    contact.geom.g1 = PTR(geom1);
    contact.geom.g2 = PTR(geom2);
    contact.geom.side1 = side1;
    contact.geom.side2 = side2;
    contact.fdir1[0] = fdir1X;
    contact.fdir1[1] = fdir1Y;
    contact.fdir1[2] = fdir1Z;
    return HANDLE(dJointCreateContact(PTR(world), PTR(group), &contact));
}

JNIEXPORT void F(jointAttach)(JNIEnv *env, jclass cls, jlong joint, jlong b1, jlong b2) {
    dJointAttach(PTR(joint), PTR(b1), PTR(b2));
}
