/*
 * Shows the given privacy policy text in a dialog whose agree button just dismisses it; the layout
 * is set before its views are looked up.
 */
package com.galdavex.yiciyuan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galdavex.yiciyuan.R;

public class AgreementDialog extends Dialog {

    public AgreementDialog(Context context, String privacyPolicy) {
        super(context);
        setContentView(R.layout.dialog_agreement);
        ((TextView) findViewById(R.id.tv_policy)).setText(privacyPolicy);
        findViewById(R.id.btn_agree).setOnClickListener(view -> dismiss());
    }
}
