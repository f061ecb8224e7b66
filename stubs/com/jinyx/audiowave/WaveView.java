// Stand-in for the AudioWave library's WaveView (com.jinyx.audiowave, JitPack, not served here):
// draws each chunk of audio bytes fed to it as one bar (mean level of the bytes read as 16-bit
// PCM), up to getWaveCount() bars; clear removes them.
package com.jinyx.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class WaveView extends View {
    private final ArrayList<Float> levels = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF4BD962);
    }

    public int getWaveCount() {
        return 60;
    }

    public void addWaveData(byte[] data) {
        long sum = 0;
        for (int i = 0; i + 1 < data.length; i += 2) {
            sum += Math.abs((short) ((data[i + 1] << 8) | (data[i] & 0xFF)));
        }
        levels.add(data.length < 2 ? 0f : sum / (data.length / 2f) / 32768f);
        if (levels.size() > getWaveCount()) levels.remove(0);
        invalidate();
    }

    public void clear() {
        levels.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) getWaveCount();
        float middle = getHeight() / 2f;
        for (int i = 0; i < levels.size(); i++) {
            float half = Math.max(1f, levels.get(i) * middle);
            canvas.drawRect(i * step + step / 4, middle - half, (i + 1) * step - step / 4, middle + half, paint);
        }
    }
}
