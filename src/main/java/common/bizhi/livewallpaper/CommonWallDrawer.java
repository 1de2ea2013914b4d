/*
 * Draws one frame of a live-wallpaper scene: a background bitmap panned by the home-screen offset,
 * with a set of rotating star bitmaps falling and fading over it. The constructor loads bitmaps
 * into static arrays and builds the stars; each draw call then advances the shared clock (dt,
 * totalTime), paints the background, and updates and paints every star. The canvas is held in a
 * field only for the length of draw(), and the Star and background methods read it from there.
 */
package common.bizhi.livewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.jaltaren.space.R;

public class CommonWallDrawer {
	/**
	 * Scales each star's fade alpha, so a fully visible star is drawn at 229 of 255.
	 */
	private static final float alphaMul = 0.9f;
    /**
     * Used in place of the host offset when scrolling is off; 0 shows the background's left edge
     * and gives stars no sideways shift.
     */
    private static final float lockedScrollPos = 0;
    private static final float windVelocity = 0.0f;
    
	private static final int starResIds[] ={
		        R.drawable.star,
		        R.drawable.star2,
		};

	private static final int bgResIds[] = {
		        R.drawable.bg
		};

	private static final float tblBGCol1[] = {
		1,
	};
	private static final float tblBGCol2[] = {
		0,
		0,
		0,
		0,
		1,
		1,
		1,
		1,
		1,
		0,
	};
	/**
	 * Keyframe rows for curveCustom; drawBG reads only row 0, whose single 1 keeps the background
	 * fully opaque.
	 */
	static final float tblBG[][] = { tblBGCol1, tblBGCol2};

	// font timing control
	static final float tblFont[] = {
		0,
		0,
		1,
		1,
		1,
		1,
		1,
		0,
		0,
		0,
	};
	static final float loopSecText = 7; 

	/**
	 * Static, so bitmaps loaded by one drawer are reused by later ones; indexes match bgResIds and
	 * starResIds.
	 */
	private static Bitmap bitmapBGs[];
	private static Bitmap bitmapStars[];
	private static Rect srcRectStars[];
	Star[] stars;
	
	
	double totalTime;
	double dt;
	long firstTime;
	private Canvas canvas;
	private RectF dst = new RectF();
	Paint paint = new Paint();
	private Context context;
	
	/**
	 * Sine wave between 0 and 1 with a period of pitchInSec seconds, starting at 0.5 when
	 * totalTime is 0.
	 */
	float curve(float pitchInSec) {
		return (float)(Math.sin(totalTime /pitchInSec*2*Math.PI)/2+0.5);
	}
	/**
	 * Linear interpolation through tbl, looping every pitchInSec seconds and wrapping from the
	 * last entry to the first. Example: totalTime 4, pitch 16, a 10-entry table gives ratio 0.25
	 * and tblPos 2.5, so the result is halfway between tbl[2] and tbl[3].
	 */
	float curveCustom(float pitchInSec, float[] tbl) {
		float ratio = (float) (totalTime / pitchInSec) % 1;
		float tblPos = ratio * tbl.length;
		int tblIdx = (int) tblPos;
		float posInTbl = tblPos % 1;
		float a = tbl[tblIdx];
		float b = tbl[(tblIdx + 1) % tbl.length];
		return (b - a) * posInTbl + a;
	}
	float randRange(float a, float b) {
		return (float)Math.random()*(b-a)+a;
	}
	
	/**
	 * Positions are fractions of the canvas: x wraps in [0,1), and y starts at or above the top
	 * and falls until it passes 1.
	 */
	class Star{
		private float fadeStartY;
		private float fadeEndY;
		private float x;
		private float y;
		private int idx;
		private float speedX;
		private float speedY;
		private float scale;
		private float scaleSpeed;
		private float rot;
		private float rotSpeed;

		
		/**
		 * The fade band is chosen once per star and kept when init() respawns it.
		 */
		Star() {
			fadeStartY = randRange(0,0.5f);
			fadeEndY = randRange(fadeStartY+0.1f,fadeStartY+0.5f);
			init();
		}
		
		void init() {
			x = (float)Math.random();
			y = -(float)Math.random()*0.5f;
			idx = (int)(Math.random() * starResIds.length);
			// Gives 0.09 to 0.18 screen heights per second, so a fall of 1 to 1.5 heights takes
			// about 6 to 17 seconds.
			speedY = randRange(0.18f,0.09f);
			speedX = randRange(-.1f,.1f) + windVelocity;
			rot = randRange(0,360);
			rotSpeed = randRange(-3,3);
			scale = 0;
			// About half the stars get a flip rate; the rest keep scale 0 and never flip.
			scaleSpeed = Math.random() > 0.5 ? randRange(0,0.01f) : 0;
		}
		
		/**
		 * Wraps into [0,1) for any v above -1000; for example, -0.2 becomes 0.8.
		 */
		float round(float v) {
			return (1000+v)%1;
		}
		
		void update() {
			y += speedY * dt;
			x = round(x + speedX * (float)dt);
			if (!isAlive()) {
				init();
			}
		}
		
		boolean isAlive() {
			return y <= 1;
		}
		
		void draw(float offset) {
			float x = round(this.x - 3 * offset);
			x *= canvas.getWidth();
			float y = this.y * canvas.getHeight();
			// Rotation and flip advance once per drawn frame, not by dt.
			rot+=rotSpeed;
			scale+=scaleSpeed;
			float size = 0.1f* canvas.getWidth(); 
			dst.left = -size/2;
			dst.top = -size/2;
			dst.right = size/2;
			dst.bottom = size/2;
			
			// can add affect when created or disappeared
			paint.setAlpha(255);
			float alpha = 1;
			// Alpha fades linearly across the band. With fadeStartY 0.2, fadeEndY 0.6 and y 0.4,
			// alpha is 0.5, so paint alpha is 114.
			if (this.y > fadeStartY) {
				float fadeRange = fadeEndY - fadeStartY;
				float fadeRatio = (this.y - fadeStartY) / fadeRange;
				alpha = Math.max(0, 1-fadeRatio);
			}
			paint.setAlpha((int) (255 * alpha * alphaMul));
			
			canvas.save();
			canvas.translate(x, y);
			canvas.rotate(rot);
			// The cosine squashes the star vertically and mirrors it, so it looks like it is
			// flipping; at scale 0 it is drawn full height.
			canvas.scale(1,(float) Math.cos(scale * Math.PI * 2));
			canvas.drawBitmap(bitmapStars[idx],srcRectStars[idx],dst, paint);
			canvas.restore();
		}
		
	}
	
	public CommonWallDrawer(int numStars, boolean scrollEnabled, Context context) {
		paint.setAntiAlias(true);
		this.context = context;
		firstTime = lastTime = System.currentTimeMillis();
		stars = new Star[numStars];
		useScroll = scrollEnabled;
		for (int i = 0; i < stars.length; i++) {
			stars[i] = new Star();
		}
		// Existing static arrays are kept, so restoreOne only decodes entries that are missing or
		// recycled.
		bitmapBGs = bitmapBGs != null ? bitmapBGs : new Bitmap[bgResIds.length];
		bitmapStars = bitmapStars != null ? bitmapStars : new Bitmap[starResIds.length];
		srcRectStars = srcRectStars != null ? srcRectStars : new Rect[starResIds.length];
		for (int i = 0; i < srcRectStars.length; i++) {
			srcRectStars[i] = new Rect();
		}
		loadAll();
	}
	
	private void scaleXY(float s) { canvas.scale(s,s); }
	
	private void drawBG(float offset) {
		canvas.save();
		
		Bitmap bitmapBG1 = bitmapBGs[0];
        float scrAspect = (float) canvas.getWidth() / canvas.getHeight();
        float bmAspect = (float) bitmapBG1.getWidth() / bitmapBG1.getHeight();
        // From here on, one unit equals the canvas height.
        scaleXY(canvas.getHeight());
        
        // When the screen is wider than the bitmap, the bitmap is enlarged about the screen
        // centre. Otherwise it pans across its extra width: with bmAspect 2, scrAspect 0.5 and
        // offset 0.5, it shifts by 0.75 heights.
        if (scrAspect > bmAspect) {
        	// small bitmap, expand and center
        	float scale = scrAspect / bmAspect;
        	canvas.translate(scrAspect * 0.5f, 0.5f);
        	scaleXY(scale);
        	canvas.translate(-scrAspect * 0.5f / scale, -0.5f);
        } else {
        	// translate to show correct aspect ratio
        	float xpos = (bmAspect - scrAspect) * offset;
        	canvas.translate(-xpos, 0);
        }
    
        // Maps bitmap pixels back into height units.
        scaleXY(1f / bitmapBG1.getHeight());

        float alpha = curveCustom(16, tblBG[0]);
        paint.setAlpha((int)( alpha * 255 ));
        
        canvas.drawBitmap(bitmapBGs[0], 0, 0, paint);
        canvas.restore();
  }
		
	private Bitmap restoreOne(Bitmap b, int res) {
		if (b == null || b.isRecycled()) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPurgeable = true;
			b = BitmapFactory.decodeResource(context.getResources(),
					res, opt);
		}
		return b;
	}

	private Bitmap resizeOne(Bitmap b, float ratio) {
		Matrix m = new Matrix();
		m.postScale(ratio, ratio);
		return Bitmap.createBitmap(b, 0, 0, b.getWidth(),
				b.getHeight(), m, true);
	}
	
    private void loadAll() {
    	for (int i = 0; i < bgResIds.length; i++) {
    		bitmapBGs[i] = restoreOne(bitmapBGs[i], bgResIds[i]);
    	}
        for (int i = 0; i < starResIds.length; i++) {
        	bitmapStars[i] = restoreOne(bitmapStars[i], starResIds[i]);
        	srcRectStars[i].set(0,0,bitmapStars[i].getWidth(), bitmapStars[i].getHeight());
        }
        
        // Scales every bitmap so the background matches the wallpaper's desired height. After one
        // resize the ratio is 1 until that height changes.
        float ratio = (float)context.getWallpaperDesiredMinimumHeight()/bitmapBGs[0].getHeight();
        if (ratio != 1) {
        	for (int i = 0; i < bgResIds.length; i++) {
        		bitmapBGs[i] = resizeOne(bitmapBGs[i], ratio);
        	}
            for (int i = 0; i < starResIds.length; i++) {
            	bitmapStars[i] = resizeOne(bitmapStars[i], ratio);
            	srcRectStars[i].set(0,0,bitmapStars[i].getWidth(), bitmapStars[i].getHeight());
            }
        }
    }
    
	long lastTime;
	
	boolean useScroll;

	public void draw(Canvas canvas, float offset) {
		if (!useScroll) offset = lockedScrollPos;
		long now = System.currentTimeMillis();
		// dt is capped at 0.1 s, so a stalled frame does not make the stars jump.
		dt = Math.min(0.1, (now - lastTime)/1000.0);
		totalTime += dt;
		lastTime = now;
		this.canvas = canvas;
		drawBG(offset);
		for (int i = 0; i < stars.length; i++) {
			stars[i].update();
			stars[i].draw(offset);
		}

		
		// The canvas is released so it is not used outside a draw call.
		this.canvas = null;
	}
}
