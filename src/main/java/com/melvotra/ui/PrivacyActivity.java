/*
 * A consent screen. It draws edge to edge under a transparent status bar and colours parts of two
 * fixed texts with spans. The cancel button, confirm button and two link views each get their own
 * PrivacyClickListener, told apart by an index from 0 to 3.
 */
package com.melvotra.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        Window window = getWindow();
        //全屏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content extend under the status bar while
        // keeping the insets stable.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //透明
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The transparent colour takes effect because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was added
        // and the translucent flag was cleared just before.
        window.setStatusBarColor(Color.TRANSPARENT );

        SpannableString privacyText1 = new SpannableString("在使用本客户端之前，为了让您更清楚了解我们是如何保护用户的个人信息，请您仔细阅读 《用户协议》和《隐私政策》。");
        // The spans are end-exclusive character ranges. 41 to 47 covers the first bracketed title,
        // which runs from its opening mark at 41 to its closing mark at 46, and 48 to 54 covers
        // the second title at 48 to 53. Any change to the text means recounting these indices, and
        // a range past the end throws IndexOutOfBoundsException.
        privacyText1.setSpan(new ForegroundColorSpan(Color.parseColor("#DD3A33")), 41, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText1.setSpan(new ForegroundColorSpan(Color.parseColor("#DD3A33")), 48, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.privacy)).setText(privacyText1);

        SpannableString privacyText2 = new SpannableString("我们深知个人信息对您的重要性，因此，我们将竭尽全力保障您的隐私信息安全。我们承诺，未经您的同意，不会从第三方获取，共享或向第三方提供您的隐私信息。我们致力于维护您对我们的信任，将按业界成熟的安全标准，采取各种安全保护措施及配套的管理体制来保护您的个人信息。");
        // The range 18 to 73 starts just after the opening clause and comma that end at index 17.
        // It runs through the full stop at index 72 that ends the sentence about third parties.
        privacyText2.setSpan(new ForegroundColorSpan(Color.parseColor("#515151")), 18, 73, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.privacy1)).setText(privacyText2);

        // Each view gets a separate listener instance, and the second argument selects which
        // action it handles.
        findViewById(R.id.cancel).setOnClickListener(new PrivacyClickListener(this, 0));
        findViewById(R.id.sure).setOnClickListener(new PrivacyClickListener(this, 1));

        findViewById(R.id.privacy4).setOnClickListener(new PrivacyClickListener(this, 2));
        findViewById(R.id.privacy5).setOnClickListener(new PrivacyClickListener(this, 3));

    }
}
