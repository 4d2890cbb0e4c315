/*
 * Logs, under the tag TAG, the size of each list it is notified with; the single shared instance
 * holds no state.
 */
package app.di;

import android.util.Log;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LocalisationObserver implements androidx.lifecycle.Observer{
    public static final LocalisationObserver instance=new LocalisationObserver();
    @Override
    public final void onChanged(Object obj){
        // A non-List value throws ClassCastException, and a null value throws NullPointerException
        // at size().
        List it=(List)obj;
        Log.d("TAG",Intrinsics.stringPlus("setupObservers: Localisation Observer:",Integer.valueOf(it.size())));
    }
}
