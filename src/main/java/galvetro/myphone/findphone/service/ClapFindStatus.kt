/*
 * Each constant carries its own name as status, and that string is what goes into the broadcast
 * extra; RebootReceiver sends the value of StartClapFindPhone.
 */
package galvetro.myphone.findphone.service

/**
 * The commands the listening service takes, sent as the extra AudioClassificationService.actionKey
 * of a broadcast with that same action.
 */
enum class ClapFindStatus(val status: String) {
    StartClapFindPhone("StartClapFindPhone"),
    PauseClapFindPhone("PauseClapFindPhone"),
    StopClapFindPhone("StopClapFindPhone"),
    NotificationClapFindPhone("NotificationClapFindPhone")
}
