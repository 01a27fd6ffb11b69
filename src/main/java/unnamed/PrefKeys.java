/*
 * Collects the string keys of the app's own settings, so every reader and writer uses the same
 * key.
 */
package unnamed;

/**
 * Keys of the app's own settings, stored through PrefUtils.
 */
public class PrefKeys {
    public static final String SORT_TYPE = "sort_type";
    /** MD5 of the lock pattern. ChangePassword writes it as PASSWORD, Settings reads LOCK_PATTERN. */
    public static final String LOCK_PATTERN = "lock_pattern";
    /**
     * Both constants hold the same string, so a value written under one is read under the other.
     */
    public static final String PASSWORD = LOCK_PATTERN;
    public static final String SECURITY_QUESTION = "security_question";
    public static final String SECURITY_ANSWER = "security_answer";
    public static final String SECURITY_SET = "security_set";
    public static final String SCREEN_LOCK = "screen_lock";
    public static final String HIDE_VIDEO = "hide_video";
    /** JSON map of a hidden file's name to the folder it came from. */
    public static final String HIDDEN_VIDEOS = "hidden_videos";
}
