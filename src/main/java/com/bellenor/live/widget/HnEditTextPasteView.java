/*
 * An edit text that, when the user pastes, writes the clipboard's first item text to the error log
 * before the base class does the normal paste. It also reports that it has no overlapping
 * rendering, which lets the framework draw it with transparency without an offscreen buffer.
 */
package com.bellenor.live.widget;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;

public class HnEditTextPasteView extends AppCompatEditText {

    public HnEditTextPasteView(Context context) {
        super(context);
    }


    public HnEditTextPasteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HnEditTextPasteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // 粘贴时记录剪贴板内容，然后照常粘贴
        if (id == android.R.id.paste) {
            try {
                // A failure while reading the clip, such as a first item with no text, is caught
                // and printed, so the paste below still runs.
                ClipboardManager clipboard =
                        (ClipboardManager) HnUiUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard.getPrimaryClip() != null) {
                    HnLogUtils.e("粘贴板：", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onTextContextMenuItem(id);
    }


}
