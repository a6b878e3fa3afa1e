/*
 * Draws a row of outlined square blocks, one per screen, with the current one filled, into an
 * off-screen bitmap. onDraw only copies that bitmap, and setCurrent rebuilds it on every call.
 */
package org.velbevio.menu.chuancai;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 导航视图
 */
public class NavView extends View {

	Canvas canvas;// 画布，双缓冲
	Paint paint = new Paint();// 画笔
	Bitmap bitmap;// 双缓冲
	int size = 11;// 总屏幕数
	int blockWidth = 16;// block宽度
	int gap = 24;// block间距

	public NavView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initialize the paint
		paint.setStrokeWidth(2);
		paint.setColor(Color.WHITE);
		// Placeholder bitmap so that onDraw has something to draw before the first setCurrent
		// call.
		bitmap = Bitmap.createBitmap(200, 24, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
	}

	public void setCurrent(int index, int total) {
		this.size = total;
		paint.setStyle(Paint.Style.STROKE);
		// The width fits total blocks plus the gaps between them: total 3 gives 16*3 + 2*24 = 96
		// px, and block 2 spans x 80 to 96.
		bitmap = Bitmap.createBitmap(blockWidth * total + (total - 1) * gap, 24, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);

		// 绘制空心矩形
		for (int i = 0; i < size; i++) {
			canvas.drawRect((blockWidth + gap) * i, 2, (i + 1) * blockWidth + gap * i, blockWidth + 2, paint);
		}

		// 绘制实心矩形
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawRect((blockWidth + gap) * index, 2, (index + 1) * blockWidth + gap * index, blockWidth + 2, paint);
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(bitmap, 0, 0, null);
	}
}
