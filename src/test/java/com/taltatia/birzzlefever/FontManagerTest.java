/*
 * Checks FontManager's text drawing: font slots, the prepare, draw and complete cycle on a bitmap,
 * line wrapping, alignment and colour. A TextPaint whose breakText fits one character per unit of
 * width makes wrapping predictable without real font metrics. Robolectric's canvas shadow records
 * each drawn string with its position.
 */
package com.taltatia.birzzlefever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextPaint;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;

public class FontManagerTest extends GameTest {
	@Test
	public void drawsWrappedAlignedColouredText() throws Exception {
		launch();
		int id = FontManager.Font_Init(0, null, 20);
		// Font_Init hands out consecutive ids.
		assertEquals(id + 1, FontManager.Font_Init(4, null, 20));
		FontManager.mTextPaints.set(id, new TextPaint() {
			@Override
			public int breakText(String text, boolean forwards, float width, float[] measured) {
				return Math.min(text.length(), (int)width);
			}
		});
		FontManager.Text_Prepare(64, 32);
		FontManager.Text_Complete();
		// Text_Complete drops the bitmap. The "lost" draw that follows comes before the next
		// Text_Prepare and is absent from the recorded history.
		assertNull(FontManager.mBitmap);
		FontManager.Text_Draw(3, 4, 10, 0, "lost", id, 0, 0, 0);
		FontManager.Text_Prepare(64, 32);
		assertEquals(32, FontManager.mBitmap.getHeight());
		// With width 10 the first break falls at "one two th", and the line is cut back to the
		// space, giving "one two ", then "three", then "four" after the newline. The lines go down
		// by 5: y 4, 9, 14.
		FontManager.Text_Draw(3, 4, 10, 0, "one two three\nfour", id, 0, 0, 0);
		// The alignment values 1 and 2 move "four" from x 3 to 6 and to 9. That is 3 + (10 - 4) /
		// 2 and 3 + (10 - 4) when the string measures four units.
		FontManager.Text_Draw(3, 4, 10, 0, "four", id, 0, 0, 1);
		FontManager.Text_Draw(3, 4, 10, 0, "four", id, 0x123456, 0, 2);
		ShadowCanvas c = shadowOf(FontManager.mCanvas);
		String drawn = "";
		for (int i = 0; i < c.getTextHistoryCount(); i++)
			drawn += c.getDrawnTextEvent(i).text + c.getDrawnTextEvent(i).x + "," + c.getDrawnTextEvent(i).y + " ";
		assertEquals("one two 3.0,4.0 three3.0,9.0 four3.0,14.0 four6.0,4.0 four9.0,4.0 ", drawn);
		// The colour 0x123456 is drawn with full alpha added.
		assertEquals(0xff123456, c.getDrawnTextEvent(4).paint.getColor());
		FontManager.Font_Free(id);
		assertNull(FontManager.mTextPaints.get(id));
	}
}
