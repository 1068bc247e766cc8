/*
 * Holds three click limits: a maximum click count per session, a session length, and how long ads
 * stay disabled once the maximum is reached. Each has a plain getter, and equals and hashCode
 * compare all three as a group.
 */
package app.ads.model

class PreventAdClickConfigModel(private val maxAdClickPerSession : Int,private val timePerSession : Long,private val timeDisableAdsWhenReachedMaxAdClick : Long) {

    fun getMaxAdClickPerSession() = maxAdClickPerSession

    fun getTimeDisableAdsWhenReachedMaxAdClick() = timeDisableAdsWhenReachedMaxAdClick

    fun getTimePerSession() = timePerSession
    

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PreventAdClickConfigModel) return false
        val that = o
        if (this.maxAdClickPerSession != that.maxAdClickPerSession) return false
        if (this.timePerSession != that.timePerSession) return false
        return this.timeDisableAdsWhenReachedMaxAdClick == that.timeDisableAdsWhenReachedMaxAdClick
    }

    /**
     * The Long values go through Long.hashCode, which folds their upper and lower 32 bits together
     * before the multiplier by 31 is applied.
     */
    override fun hashCode(): Int {
        var result = maxAdClickPerSession.hashCode()
        result = 31 * result + timePerSession.hashCode()
        result = 31 * result + timeDisableAdsWhenReachedMaxAdClick.hashCode()
        return result
    }

    override fun toString(): String {
        return "PreventAdClickConfigModel(maxAdClickPerSession=$maxAdClickPerSession, timePerSession=$timePerSession, timeDisableAdsWhenReachedMaxAdClick=$timeDisableAdsWhenReachedMaxAdClick)"
    }
    
    

}
