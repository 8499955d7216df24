package com.king.displaytest;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * Draws the Cube and turns it as a finger drags across the view: a horizontal move about the y
 * axis, a vertical one about the x axis.
 */
class TouchSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer
{
	// Degrees turned for each pixel the finger moves.
	private static final float DEGREES_PER_PIXEL = 180.0f / 320;
	private Cube mCube = new Cube();
	private float mAngleX, mAngleY;
	private float mPreviousX, mPreviousY;

	public TouchSurfaceView(Context context)
	{
		super(context);
		setRenderer(this);
		// Frames are drawn only on requestRender, so any change to the angles must request one.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		float x = e.getX();
		float y = e.getY();
		if (e.getAction() == MotionEvent.ACTION_MOVE)
		{
			mAngleY += (x - mPreviousX) * DEGREES_PER_PIXEL;
			mAngleX += (y - mPreviousY) * DEGREES_PER_PIXEL;
			requestRender();
		}
		// Stored on every event, DOWN included, so the first MOVE of a drag measures from where
		// the finger landed.
		mPreviousX = x;
		mPreviousY = y;
		return true;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glShadeModel(GL10.GL_SMOOTH);
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		gl.glViewport(0, 0, width, height);
		// A 320 by 470 view gives a ratio of about 0.68, keeping the frustum's shape that of the
		// view.
		float ratio = (float) width / height;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glFrustumf(-ratio, ratio, -1, 1, 1, 10);
	}

	public void onDrawFrame(GL10 gl)
	{
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glTranslatef(0, 0, -3.0f);
		gl.glRotatef(mAngleY, 0, 1, 0);
		gl.glRotatef(mAngleX, 1, 0, 0);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		mCube.draw(gl);
	}
}
