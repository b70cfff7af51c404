/*
 * Coins bounce inside a physics box sized to the view. onResize rebuilds everything: a new world,
 * six wall planes, a camera placed so the box fills the view, the ground, an optional shine render
 * target with its glow, and settings.coinsAmount coins. onUpdate steps the world. Around each
 * step, walls are collided with coins and coins with each other, onCollision turns touching pairs
 * into contact joints, and afterStep discards them. Drags are posted as SpinCoinsTask runs that
 * push every coin.
 */
package ru.raltavel.treasurewallpaper;

import android.opengl.GLES20;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ru.raltavel.anode.Body;
import ru.raltavel.anode.CollisionCallback;
import ru.raltavel.anode.ContactGeom;
import ru.raltavel.anode.ContactParams;
import ru.raltavel.anode.Geom;
import ru.raltavel.anode.JointGroup;
import ru.raltavel.anode.PhysicsFactory;
import ru.raltavel.anode.PlaneGeom;
import ru.raltavel.anode.Space;
import ru.raltavel.anode.StepListener;
import ru.raltavel.anode.World;
import ru.raltavel.anogl.ColorAttachPoint;
import ru.raltavel.anogl.DepthAttachPoint;
import ru.raltavel.anogl.PixelFormat;
import ru.raltavel.anogl.PixelType;
import ru.raltavel.anogl.RenderContext;
import ru.raltavel.anogl.Renderbuffer;
import ru.raltavel.anogl.RenderbufferFormat;
import ru.raltavel.anogl.Scene;
import ru.raltavel.anogl.Texture2D;
import ru.raltavel.anogl.Updater;
import ru.raltavel.anvma.Quaternion;
import ru.raltavel.anvma.Vector3;
import ru.raltavel.treasurewallpaper.physics.Angles;
import ru.raltavel.treasurewallpaper.physics.Spinner;
import ru.raltavel.treasurewallpaper.scene.Coin;
import ru.raltavel.treasurewallpaper.scene.Ground;
import ru.raltavel.treasurewallpaper.scene.RenderState;
import ru.raltavel.treasurewallpaper.scene.effects.Glow;

public class TreasureScene extends Scene implements CollisionCallback,
  StepListener
{
  private WallpaperSettings settings;

  public TreasureScene(WallpaperSettings settings)
  { this.settings = settings; }
  
  /**
   * The push is posted as a task, with the arguments in (dy, dx) order to match SpinCoinsTask.
   */
  public void onDrag(float dx, float dy)
  { post(new SpinCoinsTask(this, dy, dx)); }

//------------------------------------------------------------------------------

  Random random = new Random();
  /**
   * Holds contact joints for the current step only; see afterStep.
   */
  private JointGroup contactGroup;
  /**
   * Framebuffer that draws into the ShineMap texture with depthBuffer attached; both stay null
   * when the framebuffer was incomplete.
   */
  private Updater shineBuffer;
  private Renderbuffer depthBuffer;

  private float boxWidth, boxHeight, boxDepth;

  private Space coinSpace, wallSpace;
  private World world;
  List<Body> coins = new ArrayList<Body>();
  
//------------------------------------------------------------------------------
  
  @Override
  protected void finalize()
  {
    // Destroys the world through the factory if the scene is collected while a world still exists.
    if(world != null)
    {
      PhysicsFactory.instance().destroyWorld(world);
      world = null;
    }
  }

//------------------------------------------------------------------------------
  
  @Override
  protected void onCreate(RenderContext glContext)
  {
    setFrameRate(settings.updateFrequency);
    setPerspective(45, 0.1f, 10.0f);
  }
  
  @Override
  protected void onResize(RenderContext glContext)
  {
    // onResize can run again on each size change, so the old world is destroyed before a new one
    // replaces it.
    if(world != null)
      PhysicsFactory.instance().destroyWorld(world);

    world = PhysicsFactory.instance().createWorld();

    world.setERP(0.2f);
    world.setStepSize(0.01f, 0.12f);
    world.setMaxAngularSpeed(50.0f);
    world.addStepListener(this);

    contactGroup = world.createJointGroup();

    // The shorter side of the view gets 0.6 units: in landscape with aspectRatio 1.5, boxHeight
    // and boxDepth are 0.6 and boxWidth is 0.9.
    if(viewWidth > viewHeight)
    {
      boxHeight = 0.6f;
      boxWidth = boxHeight * aspectRatio;
      boxDepth = boxHeight;
    }
    
    else
    {
      boxWidth = 0.6f;
      boxHeight = boxWidth / aspectRatio;
      boxDepth = boxWidth;
    }

    camera.renderOrder = 1;
    camera.loadIdentity();

    // translation z of the view matrix
    float z = Math.abs(camera.viewMatrix[14]);
    
    // Distance at which the box's front face, half the depth in front of the origin, fits
    // boxHeight in the field of view, plus the camera's existing translation: with 45° and
    // boxHeight 0.6, 0.3/tan 22.5° ≈ 0.72, plus 0.3 gives about 1.02 before z.
    float zoomZ = 0.5f * boxHeight / (float)Math.tan(Math.toRadians(0.5f*fieldOfView))
      + 0.5f*boxDepth + z;
    
    camera.setLookAt(0, 0, zoomZ, 0, 0, 0, 0, 1, 0);

    // Walls go in wallSpace and coins in coinSpace, so beforeStep only tests wall-coin and
    // coin-coin pairs.
    wallSpace = world.createSimpleSpace(null);
    coinSpace = world.createSimpleSpace(null);

    // Two planes per axis with opposite normals, each offset by minus half the extent, enclose the
    // box centred on the origin.
    PlaneGeom[] planes = new PlaneGeom[] {
      world.createPlane(wallSpace, 1, 0, 0, -0.5f*boxWidth),
      world.createPlane(wallSpace, -1, 0, 0, -0.5f*boxWidth),
      world.createPlane(wallSpace, 0, 1, 0, -0.5f*boxHeight),
      world.createPlane(wallSpace, 0, -1, 0, -0.5f*boxHeight),
      world.createPlane(wallSpace, 0, 0, 1, -0.5f*boxDepth),
      world.createPlane(wallSpace, 0, 0, -1, -0.5f*boxDepth)
    };

    for(PlaneGeom plane: planes)
    {
      // Walls are category 1 and collide with bits 2 and 4 (6 = 2 | 4); getContactSurface uses 1
      // and 6 to tell walls from other geoms.
      plane.setCategoryBits(1);
      plane.setCollideBits(6);
    }

    coins.clear();
    clearUpdaters();
    opaqueQueue.clear();
    opaqueQueue.sort();
    opaqueQueue.add(new Ground(glContext, boxWidth, boxHeight, boxDepth));

    setupShine(glContext);

    // With the default coinsType 3 this is Textures/Coin3NM.png; every coin shares this normal
    // map.
    String normalMapTexture = "Textures/Coin" + settings.coinsType + "NM.png";

    for(int i = 0; i < settings.coinsAmount; i++)
    {
      Spinner spinner = createCoin();
      Coin coin = new Coin(glContext, spinner, normalMapTexture);
      opaqueQueue.add(coin);
    }
  }
  
  /**
   * world is created only in onResize, so an update before the first resize would fail on a null
   * world.
   */
  @Override
  protected void onUpdate(RenderContext glContext, float sec)
  { world.step(sec); }
  
  protected Spinner createCoin()
  {
    // Each coin body lives in coinSpace and is recorded in coins, so drag forces reach it.
    Spinner spinner = new Spinner(world, coinSpace);
    Body coin = spinner.getNode();
    initCoinBody(coin);
    coins.add(coin);
    return(spinner);
  }

  private void initCoinBody(Body coin)
  {
    // Random centre on each axis within the box shrunk by 0.25: with boxWidth 0.6, x lies in
    // [-0.175, 0.175).
    coin.setPosition((float)((Math.random() - 0.5)*(boxWidth - 0.25f)),
      (float)((Math.random() - 0.5)*(boxHeight - 0.25f)),
      (float)((Math.random() - 0.5)*(boxDepth - 0.25f)));

    // Rotation axis, velocity and spin each use a direction tilted from X_AXIS by a random amount
    // about a random perpendicular axis; speed is 0.03 to 0.08.
    coin.setRotation(new Quaternion(Vector3.X_AXIS.rotateRandomly(
      random.nextFloat() * 180.0f, Vector3.Y_AXIS),
        random.nextFloat() * 180.0f));

    coin.setLinearVelocity(Vector3.X_AXIS.scale(
      (float)(0.03f + Math.random()*0.05f))
        .rotateRandomly(
          (float)(Math.random() * 180.0), Vector3.Y_AXIS));

    coin.setAngularVelocity(Vector3.X_AXIS.scale(
      (float)(Angles.LOW_ANGLE + Math.random()*(Angles.HIGH_ANGLE -
        Angles.LOW_ANGLE))).rotateRandomly(
          (float)(Math.random() * 180.0), Vector3.Y_AXIS));
  }

//------------------------------------------------------------------------------
  
  private void setupShine(RenderContext glContext)
  {
    int shineWidth = viewWidth, shineHeight = viewHeight;

    // The texture is created when glContext has none or the view's size has changed; later calls
    // of the same size reuse it.
    Texture2D shineMap = (Texture2D)glContext.getResource("ShineMap");

    if(shineMap == null || shineMap.width != shineWidth || shineMap.height != shineHeight)
    {
      if(shineMap != null)
        GLES20.glDeleteTextures(1, new int[] { shineMap.id }, 0);

      shineMap = new Texture2D(shineWidth, shineHeight, PixelFormat.RGB,
        PixelType.UNSIGNED_SHORT_5_6_5, RenderState.SAMPLER_STATE);

      glContext.putResource("ShineMap", shineMap);
    }
    
    // Unlike the texture, the depth buffer and framebuffer are rebuilt on every call, and any
    // previous ones are released first.
    if(depthBuffer != null)
      depthBuffer.release();
    
    depthBuffer = new Renderbuffer();

    depthBuffer.allocate(RenderbufferFormat.DEPTH_COMPONENT16, shineWidth,
      shineHeight);
    
    if(shineBuffer != null)
      shineBuffer.release();
    
    shineBuffer = new Updater();

    shineBuffer.attach(shineMap, ColorAttachPoint.COLOR);
    shineBuffer.attach(depthBuffer, DepthAttachPoint.DEPTH);
    shineBuffer.setConfigurator(new ShineListener(this));

    // Only a complete framebuffer gets the Glow drawable and is registered as an updater;
    // otherwise its status is logged and both objects are released, so the scene has no shine.
    if(shineBuffer.isComplete())
    {
      opaqueQueue.add(new Glow(glContext));
      addUpdater(shineBuffer);
    }

    else
    {
      Log.i("TreasureScene", shineBuffer.getStatusMessage());

      depthBuffer.release(); depthBuffer = null;
      shineBuffer.release(); shineBuffer = null;
    }
  }

//------------------------------------------------------------------------------

  @Override
  public void beforeFrame(float sec)
  { }
  
  @Override
  public void beforeStep(float sec)
  {
    // Walls are tested against coins, then coins against each other. wallSpace is never collided
    // with itself, so wall pairs are never tested.
    wallSpace.collideWith(coinSpace, this);
    coinSpace.collide(this);
  }

  /**
   * Contact joints made during beforeStep are removed after the step, so each step starts without
   * them.
   */
  @Override
  public void afterStep(float sec)
  { contactGroup.empty(); }
  
  @Override
  public void afterFrame(float sec)
  { }
  
  @Override
  public void onFrameSkipped(float sec)
  { }
  
  /**
   * Pairs that involve a space are ignored; each geom pair yields up to 4 contacts, and each
   * contact becomes a joint between the two bodies, with a surface chosen by category.
   */
  @Override
  public void onCollision(Geom g1, Geom g2)
  {
    if(!g1.isSpace() && !g2.isSpace())
    {
      for(ContactGeom contact: g1.collide(g2, 4))
      {
        ContactParams surface = getContactSurface(g1, g2);
        
        // getContactSurface expects the category-6 geom first, so the pair is retried in swapped
        // order.
        if(surface == null)
          surface = getContactSurface(g2, g1);
        
        // A pair with no matching surface returns out of the loop, so none of its contacts become
        // joints.
        if(surface == null)
          return;
        
        world.createContactJoint(contactGroup, surface,
          contact).attach(g1.getBody(), g2.getBody());
      }
    }
  }
  
  /**
   * A category-6 geom against a wall gets more bounce and grip (0.5, mu 0.7) than against another
   * category-6 geom (0.2, mu 0.5); both cases use the same mode, and any other pair gets null.
   */
  private ContactParams getContactSurface(Geom g1, Geom g2)
  {
    if(g1.testCategory(6))
    {
      if(g2.testCategory(1))
      {
        ContactParams surface = new ContactParams();
        
        surface.mode = 12292;
        
        surface.bounce = 0.5f;
        surface.mu = 0.7f;
        
        return(surface);
      }

      if(g2.testCategory(6))
      {
        ContactParams surface = new ContactParams();
        
        surface.mode = 12292;
        
        surface.bounce = 0.2f;
        surface.mu = 0.5f;
        
        return(surface);
      }
    }
    
    return(null);
  }
}
