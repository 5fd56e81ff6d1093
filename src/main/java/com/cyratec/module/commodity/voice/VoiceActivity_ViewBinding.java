package com.cyratec.module.commodity.voice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratec.R;

/**
 * Assigns VoiceActivity's view fields from the layout and clears them again. The one-argument
 * constructor searches the window's decor view; the two-argument one looks up five ids and casts
 * each to the field's type. unbind nulls target first, so a second call throws, then nulls all
 * five fields.
 */
public class VoiceActivity_ViewBinding implements Unbinder {
  private VoiceActivity target;

  public VoiceActivity_ViewBinding(VoiceActivity target) {
    // The decor view spans the whole window, so every id in the content layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceActivity_ViewBinding(VoiceActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or of
    // another type.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_input'", EditText.class);
    target.mIvClear2 = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear2'", ImageView.class);
    target.mIvMore2 = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore2'", TextView.class);
    target.mVoiceIcon = Utils.findRequiredViewAsType(source, R.id.btn_startspeech, "field 'mVoiceIcon'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.title_bar_back, "field 'mBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    VoiceActivity target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.mIvClear2 = null;
    target.mIvMore2 = null;
    target.mVoiceIcon = null;
    target.mBack = null;
  }
}
