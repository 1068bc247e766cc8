package galvetro.myphone.findphone.ui.language;

/**
 * Has no members and is final, so it cannot be subclassed.
 */
public final class LanguageUtils {
}
