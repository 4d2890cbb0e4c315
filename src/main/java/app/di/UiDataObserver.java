/*
 * Routes each LiveData value to one of eight handlers, picked by the class id passed with the
 * target at construction; ids 0 to 6 have their own cases and any other id reaches the
 * training-video handler. onChanged casts the stored target and the incoming value to the types
 * the chosen case expects, so a mismatched pair fails with ClassCastException. The cases stop a
 * sync timer, store batch items or a user configuration, show or hide the voice-search control,
 * build a map from MAC address to printer label, hand a printer list to
 * PrintSystemConfigurationFragment, or list training videos, playing one at once when the search
 * asks for it. Cases 2 and 4 throw on a null value, while the default case treats null like an
 * empty list.
 */
package app.di;

import databinding.ItemHomeFragmentBinding;

import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.databinding.ListScreenBinding;
import app.databinding.TabPagerBinding2;

import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.batch.BatchPrintFragment;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth;
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration;
import com.dordefen.menupilot.data.model.queryModel.QMSyncTimerInfo;
import com.dordefen.menupilot.model.AdapterTrainingVideoList;
import com.dordefen.menupilot.ui.item.ItemHomeFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.dordefen.menupilot.ui.settings.layouts.RotationalConfigurationFragment;
import com.dordefen.menupilot.ui.settings.print.PrintSystemConfigurationFragment;
import com.dordefen.menupilot.ui.training.TrainingVideosFragment;

import app.ui.recipe.RecipeVideoAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import textutil.StringFormatter;
import kotlin.Pair;

/* Shared LiveData observer; $classId selects which screen handles the value. */
public final class UiDataObserver implements Observer {
    /**
     * Chooses the case in onChanged; 0 to 6 are explicit and every other value goes to the
     * default.
     */
    public final int $classId;
    /**
     * Object the value is applied to; its runtime type must match the class the chosen case casts
     * it to.
     */
    public final Object $this_observe;

    @Override
    public final void onChanged(Object obj) {
        switch (this.$classId) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.$this_observe;
                QMSyncTimerInfo qMSyncTimerInfo = (QMSyncTimerInfo) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                if (qMSyncTimerInfo != null) {
                    Boolean bool = qMSyncTimerInfo.syncDialogAppear;
                    // Only an explicit false cancels the timer; true, a null flag or a null timer
                    // leave things as they are. A cancelled java.util.Timer accepts no new tasks.
                    if (bool != null && !bool.booleanValue()) {
                        Timer timer = mainActivity.timer;
                        if (timer != null) {
                            timer.cancel();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                BatchDetailFragment batchDetailFragment = (BatchDetailFragment) this.$this_observe;
                ArrayList arrayList = (ArrayList) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(batchDetailFragment, "this$0");
                // Stores the incoming list itself; null keeps the previous items.
                if (arrayList != null) {
                    batchDetailFragment.items = arrayList;
                    return;
                }
                return;
            case 2:
                BatchPrintFragment batchPrintFragment = (BatchPrintFragment) this.$this_observe;
                UserConfiguration userConfiguration = (UserConfiguration) obj;
                int defaultIndex = BatchPrintFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(batchPrintFragment, "this$0");
                // Unlike case 5, a null configuration throws here instead of being ignored.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userConfiguration, "it");
                batchPrintFragment.userConfiguration = userConfiguration;
                return;
            case 3:
                ItemHomeFragment homeFragment = (ItemHomeFragment) this.$this_observe;
                List list = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                // Starts true and is cleared below when the settings map has no true entry for
                // "Voice Search".
                boolean voiceSearchEnabled = true;
                // The log runs for every value, including null, before any other check.
                Log.d("TAG", kotlin.jvm.internal.Intrinsics.stringPlus("sharedDataViewModel.visibilityLiveData.observe:isNullOrEmpty: ", Boolean.valueOf(list == null || list.isEmpty())));
                // Toolbar and voice-control updates run for any non-null list, including an empty
                // one.
                if (list != null) {
                    // The host refreshes its toolbar icons for this screen, keyed by the
                    // fragment's simple class name.
                    FragmentActivity activity = homeFragment.getActivity();
                    if (activity != null) {
                        ((MainActivity) activity).updateToolbarIcons(ItemHomeFragment.class.getSimpleName());
                    }
                    FragmentActivity hostActivity = homeFragment.getActivity();
                    // All view work below runs only while the fragment is added to a MainActivity
                    // host, so the binding reads find a live view.
                    if (hostActivity != null && homeFragment.isAdded() && (hostActivity instanceof MainActivity)) {
                        Boolean bool2 = homeFragment.getSharedDataViewModel().visibilitySettingsMap.get("Voice Search");
                        // A missing key counts as disabled, the same as false.
                        if (!(bool2 == null ? false : bool2.booleanValue())) {
                            voiceSearchEnabled = false;
                        }
                        if (voiceSearchEnabled) {
                            // The tab is shown (VISIBLE) only when voice search is enabled and
                            // the device offers speech recognition. Otherwise it is hidden (GONE).
                            if (SpeechRecognizer.isRecognitionAvailable(hostActivity)) {
                                // checkNotNull throws NullPointerException if the fragment's
                                // binding is null at this point.
                                ItemHomeFragmentBinding tabPagerBinding2 = homeFragment.binding;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(tabPagerBinding2);
                                tabPagerBinding2.rlVoiceContr.setVisibility(View.VISIBLE);
                                ItemHomeFragmentBinding tabPagerBinding22 = homeFragment.binding;
                                kotlin.jvm.internal.Intrinsics.checkNotNull(tabPagerBinding22);
                                tabPagerBinding22.rlVoiceContr.setOnClickListener(new DispatchingClickListener(homeFragment, 4));
                                // A non-zero result means RECORD_AUDIO isn't granted (0 is
                                // PERMISSION_GRANTED), so the fragment asks for it; the control is
                                // visible either way.
                                if (androidx.core.content.ContextCompat.checkSelfPermission(hostActivity, "android.permission.RECORD_AUDIO") != 0) {
                                    homeFragment.requestRecordAudioPermission();
                                    return;
                                }
                                return;
                            }
                            ItemHomeFragmentBinding tabPagerBinding23 = homeFragment.binding;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(tabPagerBinding23);
                            // Voice search is enabled but the device has no speech recognizer, so
                            // the control is hidden.
                            tabPagerBinding23.rlVoiceContr.setVisibility(View.GONE);
                            return;
                        }
                        ItemHomeFragmentBinding tabPagerBinding24 = homeFragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(tabPagerBinding24);
                        // Voice search is off in the visibility settings, so the control is
                        // hidden.
                        tabPagerBinding24.rlVoiceContr.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ItemDetailPrintFragment printFragment = (ItemDetailPrintFragment) this.$this_observe;
                List list2 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(printFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list2, "it");
                // mapCapacity sizes the map so it holds the list without rehashing, then a floor
                // of 16 applies; 3 devices give 3 / 0.75 + 1 = 5, raised to 16, and 30 devices
                // give 41.
                int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list2, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                Iterator it = list2.iterator();
                while (it.hasNext()) {
                    Bluetooth bluetooth = (Bluetooth) it.next();
                    String bluetoothEditedName = bluetooth.getBluetoothEditedName();
                    Pair pair = null;
                    // Edited name "Bar" with name "P1" gives the label "Bar - P1"; a null or ""
                    // edited name gives just "P1".
                    if ((bluetoothEditedName == null || bluetoothEditedName.length() <= 0) ? false : true) {
                        pair = new Pair(bluetooth.getMacAddress(), StringFormatter.format(new Object[]{bluetooth.getBluetoothEditedName(), bluetooth.getBluetoothName()}, 2, "%s - %s", "format(format, *args)"));
                    } else {
                        pair = new Pair(bluetooth.getMacAddress(), StringFormatter.format(new Object[]{bluetooth.getBluetoothName()}, 1, "%s", "format(format, *args)"));
                    }
                    // A repeated MAC address overwrites its label but keeps its first position in
                    // insertion order.
                    linkedHashMap.put(pair.getFirst(), pair.getSecond());
                }
                // Replaces the print fragment's map with a new one on every change.
                printFragment.bleMap = linkedHashMap;
                return;
            case 5:
                RotationalConfigurationFragment rotationalFragment = (RotationalConfigurationFragment) this.$this_observe;
                UserConfiguration userConfiguration2 = (UserConfiguration) obj;
                int defaultPosition = RotationalConfigurationFragment.defaultPosition;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rotationalFragment, "this$0");
                if (userConfiguration2 != null) {
                    // A null configuration is ignored, so the previous one stays.
                    rotationalFragment.userConfiguration = userConfiguration2;
                    return;
                }
                return;
            case 6:
                // No null check is made here; the list goes straight to the companion's
                // updatePrinterData.
                PrintSystemConfigurationFragment.Companion.updatePrinterData((PrintSystemConfigurationFragment) this.$this_observe, (List) obj);
                return;
            default:
                TrainingVideosFragment videosFragment = (TrainingVideosFragment) this.$this_observe;
                List list3 = (List) obj;
                int initialIndex = TrainingVideosFragment.INITIAL_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(videosFragment, "this$0");
                // A non-empty list shows the results; null or empty falls through to the no-data
                // view at the end.
                if (list3 != null && !list3.isEmpty()) {
                    ListScreenBinding listScreenBinding = videosFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(listScreenBinding);
                    listScreenBinding.recyclerView.setVisibility(View.VISIBLE);
                    ListScreenBinding listScreenBinding2 = videosFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(listScreenBinding2);
                    listScreenBinding2.includedToolbar.layoutRoot.setVisibility(View.GONE);
                    // A search asking to show or play a single video starts it directly.
                    boolean playedDirectly = false;
                    // Direct play needs non-empty search text, exactly one group holding exactly
                    // one video, and the text holding "show" or "play" as a whole word.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(videosFragment.searchString, "") && list3.size() == 1 && ((AdapterTrainingVideoList) list3.get(0)).trainingVideoItemList != null && ((AdapterTrainingVideoList) list3.get(0)).trainingVideoItemList.size() == 1 && java.util.regex.Pattern.compile("\\b(show|play)\\b").matcher(videosFragment.searchString).find()) {
                        // Takes the single video of the single group; its URL must be non-null or
                        // the check below throws.
                        String videoUrl = ((AdapterTrainingVideoList) list3.get(0)).trainingVideoItemList.get(0).getVideoURL();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(videoUrl);
                        // The video id is the text after the first "="; a URL without "=" is used
                        // whole, so "a?v=abc" gives "abc".
                        String videoId = kotlin.text.StringsKt.substringAfter(videoUrl, "=", videoUrl);
                        String videoName = ((AdapterTrainingVideoList) list3.get(0)).trainingVideoItemList.get(0).getVideoTitle();
                        // A null title skips playback, yet playedDirectly is still set, so the
                        // list isn't shown for that update either.
                        if (videoName != null) {
                            videosFragment.playVideo(videoId, videoName);
                        }
                        playedDirectly = true;
                    }
                    // Cleared on every non-empty update, so a later update from the same search
                    // can't start direct play again.
                    videosFragment.searchString = "";
                    if (!playedDirectly) {
                        FragmentActivity videoActivity = videosFragment.getActivity();
                        // Without a host activity the adapter is neither refreshed nor attached.
                        if (videoActivity != null) {
                            RecipeVideoAdapter recipeVideoAdapter = videosFragment.callback;
                            // requireNonNull throws NullPointerException when callback hasn't been
                            // set.
                            Objects.requireNonNull(recipeVideoAdapter);
                            recipeVideoAdapter.activity = videoActivity;
                            RecipeVideoAdapter recipeVideoAdapter2 = videosFragment.callback;
                            Objects.requireNonNull(recipeVideoAdapter2);
                            // Copies the new groups into the adapter's own list and refreshes it
                            // before it is attached to the RecyclerView.
                            recipeVideoAdapter2.items.clear();
                            recipeVideoAdapter2.items.addAll(list3);
                            recipeVideoAdapter2.refresh();
                            ListScreenBinding listScreenBinding3 = videosFragment.binding;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(listScreenBinding3);
                            listScreenBinding3.recyclerView.setAdapter(videosFragment.callback);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // No data: the list is hidden and the placeholder shows the no-video image with a
                // localised message.
                ListScreenBinding listScreenBinding4 = videosFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(listScreenBinding4);
                listScreenBinding4.recyclerView.setVisibility(View.GONE);
                ListScreenBinding listScreenBinding5 = videosFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(listScreenBinding5);
                listScreenBinding5.includedToolbar.layoutRoot.setVisibility(View.VISIBLE);
                ListScreenBinding listScreenBinding6 = videosFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(listScreenBinding6);
                listScreenBinding6.includedToolbar.imageNoData.setImageResource(R.drawable.ic_no_video);
                ListScreenBinding listScreenBinding7 = videosFragment.binding;
                kotlin.jvm.internal.Intrinsics.checkNotNull(listScreenBinding7);
                TextView textView = listScreenBinding7.includedToolbar.noDataText;
                SharedDataViewModel sharedViewModel = videosFragment.getSharedViewModel();
                String noDataText = videosFragment.getString(R.string.no_data_available);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(noDataText, "getString(R.string.no_data_available)");
                // The message comes from the shared view model's lookup for key
                // "no_data_available", given the bundled resource string as its second argument.
                textView.setText(sharedViewModel.getLocalisedString("no_data_available", noDataText));
                return;
        }
    }

    /**
     * The target comes first and the class id second; the pair must match the types that case
     * casts to.
     */
    public UiDataObserver(Object target, int classId) {
        this.$classId = classId;
        this.$this_observe = target;
    }
}
