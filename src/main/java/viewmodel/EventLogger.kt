/*
 * Forwards an event name and bundle to the host through b().t(...). When the name is null or
 * empty, it instead logs an error through the host's w and drops the event.
 */
package viewmodel

import android.os.Bundle
import android.text.TextUtils
import r7.e8_2
import r7.v7_2
import r7.y7_2

public class EventLogger(val host:Any):e8_2{
    override fun a(eventName: String?, params: Bundle?) {

        if(TextUtils.isEmpty(eventName)){
          val logger = (host as y7_2).w
            if (logger != null) {
                logger.d().r.b("AppId not known when logging event","_err")
            }
            return
        }

        (host as y7_2).b().t(v7_2(this,eventName,params))

    }
}
