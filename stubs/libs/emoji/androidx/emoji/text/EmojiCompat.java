// Stand-in for androidx.emoji:emoji (text.EmojiCompat), which Maven Central does not serve; only
// the members the app calls, handing on to androidx.emoji2.
package androidx.emoji.text;

public final class EmojiCompat {

  private EmojiCompat() {
  }

  /** Sets up emoji support with this config (loading runs in the background). */
  public static androidx.emoji2.text.EmojiCompat init(androidx.emoji2.text.EmojiCompat.Config config) {
    // Returns emoji2's instance, not androidx.emoji's.
    return androidx.emoji2.text.EmojiCompat.init(config);
  }
}
