/*
 * Renders text into an offscreen bitmap and uploads it as an OpenGL texture. Font_Init registers a
 * TextPaint and returns its index. Text_Prepare creates the bitmap and canvas, Text_Draw draws
 * wrapped, aligned lines with a paint chosen by index, and Text_Complete flips the image, uploads
 * it to the currently bound 2D texture and frees the bitmap. Text_Draw before Text_Prepare or
 * after Text_Complete only logs.
 */
package com.taltatia.birzzlefever;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES10;
import android.opengl.GLUtils;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;

import java.util.ArrayList;

public class FontManager {

    public static Context 			mContext 		= null;
    public static ArrayList<TextPaint> 	mTextPaints 	= new ArrayList<TextPaint>();
    
    public static Bitmap mBitmap = null;
    public static Canvas mCanvas = null;
    
    public static int 	mStrikeWidth;
    public static int 	mStrikeHeight;
    
    /**
     * The scale of (1, -1) flips the bitmap top to bottom before it is uploaded.
     */
    public static Matrix mMatrix = null;
	
	public FontManager(Context context) {
		mContext 			= context;
		mMatrix 			= new Matrix();
		mMatrix.setScale(1.0f, -1.0f);
	}

	/**
	 * Putting null back into the slot keeps the indices of later fonts unchanged.
	 */
	public static void Font_Free(int Id) {
		  mTextPaints.remove(Id);
		  mTextPaints.add(Id, null);
	}
	
	/**
	 * Types 0 to 4 choose built-in typefaces, and any other type loads name as a font asset. The
	 * paint's black colour is replaced by every draw.
	 */
	public static int Font_Init(int type, String name, int size) {
		boolean isColliding = false;
	    TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.DEV_KERN_TEXT_FLAG);
	    paint.setTextSize(size);
	    paint.setARGB(255,0, 0, 0);
	    
	    switch(type) {
		    case 0:
		    	paint.setTypeface(Typeface.DEFAULT);
		    	break;
		    case 1:
		    	paint.setTypeface(Typeface.DEFAULT_BOLD);
		    	break;
		    case 2:
		    	paint.setTypeface(Typeface.MONOSPACE);
		    	break;
		    case 3:
		    	paint.setTypeface(Typeface.SANS_SERIF);
		    	break;
		    case 4:
		    	paint.setTypeface(Typeface.SERIF);
		    	break;
		    default:
			    paint.setTypeface(Typeface.createFromAsset(mContext.getAssets(), name));
		    	break;
	    }
	    
	    paint.setStyle(Paint.Style.FILL);
	    
	    for (int i = 0; i < mTextPaints.size(); i++)
	    {
	      if (paint == mTextPaints.get(i))
	      {
	        isColliding = true;
	        
	        break;
	      }
	    }

	    if ((!isColliding) && (!mTextPaints.add(paint)))
	      return -1;

	    // The paint was appended, so its index is the last one; freed slots are never reused.
	    return mTextPaints.size() - 1;
	  }

	/**
	 * texImage2D writes into whichever texture is bound on the calling GL thread; clearing mCanvas
	 * makes Text_Draw log until the next Text_Prepare.
	 */
	public static void Text_Complete() {
		if (mBitmap != null) {
		    Bitmap dstBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
		    		mBitmap.getHeight(), mMatrix, false);
		 
	        GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, dstBitmap, 0);
	        mCanvas = null;
	        
	        // Clean up
	        dstBitmap.recycle();
	        mBitmap.recycle();
	        mBitmap = null;
		} 
	}
	
	public static void Text_Draw(int x, int y, int compWidth, int compHeight, String text, int TextId, int color, int centerInc, int align) {
		String[] strArray;
		
		if (mCanvas == null) {
			Log.v("[Birzzle]","Text_Draw Error = [" +  text + "]");
	        return;
		}
		
		TextPaint textPaint = mTextPaints.get(TextId);
		// Each line receives the running drawHeight from the previous one, so the lines stack
		// downward.
		strArray = text.split("\n");
	
		if (strArray.length > 1) {
			int drawHeight = 0;
			for (int i = 0; i < strArray.length; i++) {
				drawHeight = Text_DrawAutoLineFeed(x, y, compWidth, strArray[i], color, align, textPaint, drawHeight);
			}
		} else {
			Text_DrawAutoLineFeed(x, y, compWidth, text, color, align, textPaint, 0);
		}
	}
	
	/**
	 * Wraps text to compWidth and draws each line with its baseline at y + ascent + drawHeight.
	 * Returns drawHeight increased by each line's height plus a 5-pixel gap.
	 */
	private static int Text_DrawAutoLineFeed(int x, int y, int compWidth, String text, int color, int align, TextPaint textPaint, int drawHeight) {
		int drawX = 0;
		int textHeight = (int) Math.ceil(-textPaint.ascent());
		
		if(android.os.Build.VERSION.SDK_INT < 9 && textHeight == 0) {
			textHeight = (int) Math.ceil(textPaint.getTextSize());
		}
		
		int textWidth = (int) Math.ceil(textPaint.measureText(text));
		
		// An empty line becomes a space, so it is still drawn and still takes up vertical space.
		if(textWidth == 0)
			text = " ";
		
		String tempWord = "";
		Rect bounds = new Rect();
		
		boolean bParsingWord = false;
		if(text.contains(" ")) {
			bParsingWord = true;
		} 
		
		while(true) 
		{
			// The number of characters that fit in compWidth; 0 ends the loop, which is how the
			// last remainder "" stops it.
			int measureWidth = textPaint.breakText(text, true, compWidth, null);
			if (measureWidth > 0) {
				// For "hello world foo" where 13 characters fit, "hello world f" backs off to 12,
				// drawing "hello world " and leaving "foo" for the next line.
				if ((text.length() > measureWidth) && bParsingWord) 
				{
					// Move the break back to the last space so words are not split. A first word
					// wider than the line keeps the full break.
					int fullWidth = measureWidth;
					for (;;) 
					{
						String tempWord2 = text.substring(0, measureWidth);
						
						if(tempWord2.length() > 1) {
							if(tempWord2.charAt(tempWord2.length() - 1) == ' ') 
								break;
							--measureWidth;
						} else {
							measureWidth = fullWidth;
							break;
						}
					}
					tempWord = text.substring(0, measureWidth);
				} else {
					tempWord = text.substring(0, measureWidth);
				}
					
				text = text.substring(measureWidth);
				textWidth = (int) Math.ceil(textPaint.measureText(tempWord));
				
				// Any other align value keeps drawX from the previous line, or 0 on the first
				// line.
				switch(align) {
					case 0/*Font_Align_Left*/:
						drawX = x;
				        textPaint.setTextAlign(Paint.Align.LEFT);
				        break;
				    case 1/*Font_Align_Center*/:
				        // With x=10, compWidth=200 and textWidth=120, drawX = 10 + 40 = 50.
				        drawX = x + (compWidth - textWidth) / 2;
				        textPaint.setTextAlign(Paint.Align.LEFT);
				        break;
				    case 2/*Font_Align_Right*/:
				        drawX = x + compWidth - textWidth;
				        textPaint.setTextAlign(Paint.Align.LEFT);
				        break;
				}
				
				int drawY = y + textHeight;
				
				// The colour is read as 0xRRGGBB with alpha forced to 255, so 0x336699 gives red
				// 0x33, green 0x66 and blue 0x99.
				textPaint.setARGB(0xFF, color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF);
				mCanvas.drawText(tempWord, drawX, drawY + drawHeight, textPaint);
				textPaint.getTextBounds(tempWord, 0, tempWord.length(), bounds);
				
				// A line with zero-height bounds advances by the ascent height. On SDK 14 and
				// later the line advances by the larger of its bounds and the ascent, and on older
				// versions by its bounds alone.
				if(bounds.height() == 0) {
					drawHeight += textHeight;
				} else if(android.os.Build.VERSION.SDK_INT >= 14 ) {
					if(bounds.height() < textHeight) {
						drawHeight += textHeight;
					} else {
						drawHeight += bounds.height();
					}
				} else {
					drawHeight += bounds.height();
				}
				
				drawHeight += 5;
				
				if(measureWidth <= 0)
					break;
			} else {
				break;
			}
		}
		return drawHeight;
	}
	
	/**
	 * Every call allocates a new ARGB_4444 bitmap cleared to transparent, and the existing canvas
	 * is pointed at it. A non-positive size only logs and leaves the previous state in place.
	 */
	public static void Text_Prepare(int w, int h) {
		if (w > 0 && h > 0) {
			mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
			
			if (mCanvas == null) {
				mCanvas = new Canvas(mBitmap);
	        }
	        mCanvas.setBitmap(mBitmap);
	
			mBitmap.eraseColor(android.graphics.Color.TRANSPARENT);
			mStrikeWidth 	= w;
			mStrikeHeight 	= h;
		} else {
			Log.e("[Birzzle]","Text_Prepare Param Error[" + w + "," + h + "]");
		}
	}
}
