// Stand-in for androidx.emoji:emoji (text.FontRequestEmojiCompatConfig), which Maven Central does
// not serve; only the members the app calls, handing on to androidx.emoji2.
package androidx.emoji.text;

import android.content.Context;
import androidx.core.provider.FontRequest;

/** Emoji support with the emoji font fetched through a downloadable font request. */
public class FontRequestEmojiCompatConfig extends androidx.emoji2.text.FontRequestEmojiCompatConfig {

  /**
   * Builds emoji2's config, not androidx.emoji's.
   */
  public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
    super(context, request);
  }
}
