package galvetro.myphone.findphone.ui.dialog;

/**
 * Hilt_ReminderDialog casts the result of d() to this type before injecting.
 */
public interface ReminderDialogInjector {
  void inject(FeedbackDialog reminderDialog);
}
