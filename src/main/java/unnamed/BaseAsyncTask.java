package unnamed;

/**
 * Abstract type over emoji2's MetadataRepoLoaderCallback. It adds no members of its own.
 */
public abstract class BaseAsyncTask extends androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback {
}
