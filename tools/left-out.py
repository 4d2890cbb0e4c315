#!/usr/bin/env python3
"""Shrinks the pom's <left.out> list and writes the README's "Left out" section from it.

Run from the project root: python3 tools/left-out.py
It puts every left-out file back, compiles (mvn -o compile), takes out again each file the
compilers report an error in, and repeats until the build compiles. A file that was in the build
before is never taken out: if one breaks, the script stops and says which. The README's list then
gets each left-out file with the first error the compiler gave for it.
"""
import json, os, re, shutil, subprocess, sys

POM, README, REASONS = "pom.xml", "README.md", "target/left-out-reasons.json"
# Files that cannot be made to compile, with the reason; the compiler's first error stands for the rest.
GIVEN = {
    "app/di/ScopedBinding.java": "Hilt's view-model component builder (ec.d_2) holding none of the builder's three methods; app/di/IndexedList is the one built",
    "com/dordefen/menupilot/repository/UploadItemsStep.kt": "sends Item columns the schema does not hold (nutriticsCode, saltPercent, categoryCode, subCategoryId...); UploadAllData uploads items inline",
    "app/ui/listeners/ItemFirstFieldClearWatcher.kt": "clears a firstField that the add-item form (CategoryDetailModifyBinding2) does not hold, and nothing names the field it watches",
    "app/ui/listeners/ItemSecondFieldClearWatcher.kt": "clears a secondField that the add-item form (CategoryDetailModifyBinding2) does not hold, and nothing names the field it watches",
    "com/dordefen/menupilot/ui/item/SecondSelectionValidator.java": "the time picker library's seconds validator (R8-merged); it reads RadialPickerLayout's and TimePickerDialog's private members",
    "com/dordefen/menupilot/ui/itemDetail/ZplPrintStarter.kt": "shows printing progress with a printingCancelAction and stopPrinting that ItemDetailPrintFragment does not hold, and no member of it stops a print",
    "app/batch/listeners/BatchDeleteClickListener.java": "an earlier form of the batch delete confirmation (BatchDetailFragment.showDeleteDialog confirms inline); its follow-up runnable (emoji2 l_2) names no class in the tree",
    "ui2/CategoryListObserverCopy.kt": "a second copy of ui2/CategoryListObserver.kt, the one built",
    "com/dordefen/menupilot/repository/UploadSettingsStep.kt": "reads item defaults UserConfiguration does not hold (freeSugarsPercent, printMessage, expire1Days...); UploadAllData uploads inline",
    'crashlytics/bridge/AnalyticsBridge.java': "hands itself to a DeferredAnalyticsHandler that is not in the tree: Crashlytics' own handler is a synthetic lambda of its AnalyticsDeferredProxy, and nothing in the tree says what this one registers",
    'crashlytics/bridge/CrashlyticsAccessor.java': "reads FirebaseApp's private components and its private ensure-initialized check, and holds Crashlytics' package-private CrashlyticsController",
    'crashlytics/bridge/SettingsFetchTask.java': "reads Crashlytics' package-private CrashlyticsController and its executor, and its settings load task (core.SettingsLoadTask) is not in the tree",
    'app/trace/ActionClickDispatcherInternals.java': "the date and time picker library's own click and selection handlers that R8 merged into app.ui.listeners.ActionClickDispatcher: they call TimePickerDialog's and RadialPickerLayout's private members",
    'app/trace/ActionClickListenerInternals.java': "the date and time picker library's own click and selection handlers that R8 merged into app.di.ActionClickListener: they call TimePickerDialog's and RadialPickerLayout's private members",
    'app/trace/DialogClickDispatcherInternals.java': "the date and time picker library's own click and selection handlers that R8 merged into app.ui.listeners.DialogClickDispatcher: they call TimePickerDialog's and RadialPickerLayout's private members",
    'app/trace/DialogClickListenerInternals.java': "the date and time picker library's own click and selection handlers that R8 merged into app.di.DialogClickListener: they call the picker's private members; its kind 2 reads fields that AddItemDialogFragment does not hold",
    'app/trace/DispatchingClickListenerInternals.java': "the date and time picker library's own click and selection handlers that R8 merged into app.di.DispatchingClickListener: they call TimePickerDialog's and RadialPickerLayout's private members",
    'app/trace/MultiActionClickListenerInternals.java': "the date and time picker library's own click and selection handlers that R8 merged into app.batch.listeners.MultiActionClickListener: they call the picker's private members; its kind 2 reads form fields that the add-item form does not hold",
    'app/trace/ScreenCallbacksInternals.java': "the picker library's minute-selection check that R8 merged into app.di.ScreenCallbacks: it calls TimePickerDialog's private members",
    'app/trace/FragmentActionRunnableInternals.java': "Room's invalidation-tracker refresh task that R8 merged into app.support.FragmentActionRunnable: it calls the tracker's internal refresh runnable (androidx.room.c_2.l)",
    'app/trace/FragmentTaskRunnableInternals.java': "Room's invalidation-tracker refresh task that R8 merged into app.support.FragmentTaskRunnable: it calls the tracker's internal refresh runnable",
    'app/trace/ItemPrintActionRunnableInternals.java': "Room's invalidation-tracker refresh task that R8 merged into app.support.ItemPrintActionRunnable: it calls the tracker's internal refresh runnable",
    'app/trace/ModuleActionRunnableInternals.java': "Room's invalidation-tracker refresh task that R8 merged into app.support.ModuleActionRunnable: it calls the tracker's internal refresh runnable",
    'app/trace/ConfigDialogHandlerInternals.java': "Crashlytics' await continuation that R8 merged into app.itemdetail.ConfigDialogHandler: it reads Crashlytics' private task-continuation executor (Utils.TASK_CONTINUATION_EXECUTOR_SERVICE)",
    'app/trace/MeasurementInternals.java': "Firebase measurement tables and kotlinx helpers that R8 merged into AnalyticsHelper: play-services-measurement is not served here, and kotlinx's CancellableContinuationImpl members it calls are internal or private",
    'app/trace/ReportInternals.java': "the Crashlytics and data-transport callbacks that R8 merged into app.itemdetail.ReportSubmitter: they call data-transport's package-private SQLiteEventStore and Crashlytics' package-private report classes",
    'app/trace/RunnableInternals.java': "Firebase Installations' id task that R8 merged into app.ui.viewer.ActionRunnable: it builds the package-private AutoValue_PersistedInstallationEntry",
    'app/trace/TabConfiguratorInternals.java': "the BaaS client's worker task that R8 merged into app.nav.TabConfigurator: its Worker and the Worker's request handler are classes of the BaaS vendor jar that the tree does not hold",
    'com/google/android/material/internal/a_2.java': "Material's CollapsingTextHelper: it reads androidx.core ViewCompat's private view-property-animator map (ViewCompat.a)",
    'app/support/CallbackAdapter.kt': "R8-merged with data-transport's SQLiteEventStore callbacks: it implements the store's package-private Function interface and reads its private clock (metricsSource)",
    'util/SystemUtils.kt': "an R8-merged grab-bag whose measurement parts call play-services-measurement's internal classes (j7.*, r7.*): the library is not served here and its classes carry only obfuscated names",
    'flow/SharedFlowSlot.kt': "reads SharedFlowImpl's private replayIndex and minCollectorIndex (kotlinx-coroutines), which no caller outside that class can reach",
    'flow/StateFlowSlot.kt': "takes kotlinx-coroutines' private StateFlowImpl and its private NONE symbol",
    'viewmodel/MutableCreationExtras.kt': "writes CreationExtras's internal map and leaves out the abstract get that lifecycle-viewmodel's CreationExtras asks of every subclass",
    'viewmodel/EventLogger.kt': "play-services-measurement's internal logger classes (r7.*): the library is not served here and its classes carry only obfuscated names",
    'tabindicator/FadeTabIndicatorInterpolator.java': "subclasses Material's package-private TabIndicatorInterpolator",
    'tabindicator/SlideTabIndicatorInterpolator.java': "subclasses Material's package-private TabIndicatorInterpolator",
    'com/zoho/livechat/android/ui/fragments/SpringHideAnimatorListener.java': "R8 inlined androidx.dynamicanimation's SpringAnimation.start() here (spring.SpringMotion, SpringParams, FrameAnimationHandler are SpringAnimation, SpringForce and AnimationHandler): it reads the animation's private fields and the package-private AnimationHandler",
    'app/theme/ColorUtils.java': "reads androidx.core ColorUtils's private TEMP_ARRAY",
    'image/drawable/AnimatedWebpDecoder.java': "hands its app.transform.Options copy to Glide's DefaultOnHeaderDecodedListener, which takes Glide's own Options",
    'json/encoding/JsonValueWriter.java': "R8 kept 7 of the 21 methods of firebase-encoders' ObjectEncoderContext and ValueEncoderContext, under other names, so it cannot implement them",
    'json/encoding/JsonEncoder.java': "builds the JsonValueWriter that cannot implement firebase-encoders' contexts",
    'json/encoding/JsonEncoderBuilder.java': "registers StringValueEncoder and BooleanValueEncoder, which are not in the tree, and its DateEncoder writes through JsonValueWriter's renamed writeString",
    'json/encoding/UnsupportedTypeEncoder.java': "its encode takes (Object, Object), which does not implement firebase-encoders' ObjectEncoder.encode(T, ObjectEncoderContext); JsonEncoderBuilder, its only user, stays out",
    'app/swipe/SwipeDismissGate.java': "reads SwipeDismissBehavior's package-private swipeDirection",
    'e8/a_2.java': "reads MaterialShapeDrawable's private drawable state (c.l.a) and MaterialCardView's private DEF_STYLE_RES (MaterialCardView.C)",
    'app/apiclient/ScopeCreator.java': 'builds Scope through its (int, String) constructor, which play-services-basement keeps package-private',
    'app/apiclient/StatusCreator.java': 'builds Status through a five-argument constructor; play-services-basement has only a package-private four-argument one',
    'app/auth/parcel/GoogleSignInAccountCreator.java': 'builds GoogleSignInAccount through its constructor, which play-services keeps package-private',
    'app/maps/GoogleMapOptionsCreator.java': 'builds GoogleMapOptions through a full constructor that play-services-maps keeps package-private (and with other arguments)',
    'app/parcel/support/CallbackAdapter.java': "its onConnected() takes no Bundle, so it implements neither play-services' BaseGmsClient.BaseConnectionCallbacks nor GoogleApiClient.ConnectionCallbacks",
    'app/parcel/support/IntentStarter.java': "extends the dialog-redirect base (ActivityAction): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for it",
    'app/parcel/support/ParcelDefaults.java': "extends the account-accessor binder stub (AccountAccessor.Stub): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for it",
    'app/parcel/support/ResultParcel.java': "its feature and safe-parcel bases (features, safeparcel): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for them",
    'app/parcel/support/ResultParcelCreator.java': "builds ResultParcel, which stays out, from its feature parcels (features.FeatureInfo): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for them",
    'app/parcel/support/ConfigParcelCreator.java': "builds the connection-telemetry ConfigParcel (and RootConfigParcel): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for them",
    'app/signin/model/OptionsResponse.java': "carries the resolve-account request parcel (app.parcel.support.i0_2): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for it",
    'app/signin/model/OptionsResponseCreator.java': 'builds OptionsResponse, which stays out, from the resolve-account request parcel (i0_2)',
    'app/signin/model/SignInResponse.java': "carries the resolve-account response parcel (app.parcel.support.k0_2): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for it",
    'app/signin/model/SignInResponseCreator.java': 'builds SignInResponse, which stays out, from the resolve-account response parcel (k0_2)',
    'app/signin/model/SignInCallbacks.java': 'hands on SignInResponse, which stays out',
    'app/signin/model/SignInCallbacksStub.java': "extends the sign-in binder base (e7.b_2) and reads parcels through e7.c_2: the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for them",
    'app/signin/model/SignInCallbacksImpl.java': 'extends SignInCallbacksStub, which stays out',
    'app/apiclient/GoogleApi.java': "builds its client through the API client internals (r6.l_2, r6.d_2 and the client builder): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for them",
    'app/apiclient/GoogleApiClientBase.java': "extends the API client internals (r6.l2_2, r6.p0_2, app.parcel.support.p_2): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for them",
    'app/telemetry/TelemetryClient.java': "the telemetry API internals (d3.e_2, r6.q, app.parcel.support.t_2/u_2): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for them",
    'app/telemetry/TelemetryClientFactory.java': "the client-builder internals (q6.a_2.f_2, app.parcel.support.e_2/u_2): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for them",
    'app/telemetry/TelemetryServiceClient.java': "extends the GMS client internals (app.parcel.support.h_2 with e_2/u_2): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for them",
    'app/maps/MapDelegateHolder.java': "the maps delegate internals (n7.b_2, d3.e_2): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for them",
    'app/maps/MapStateHolder.java': "extends the maps lifecycle state internal n7.h_2: the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for it",
    'app/maps/MapsInitializer.java': "R8-merged with coroutine JobSupport and Gson symbols (fd.*, kd.q) and the maps creator internals (n7.r_2/s_2): the served play-services artifacts carry Play services' internal classes only under obfuscated zz names, and no public class stands for them",
    'app/measurement/MeasurementListenerRegistry.java': "play-services-measurement's internal listener classes (j7.*, r7.d5_2): the library is not served here and its classes carry only obfuscated names",
}
SRC = os.path.abspath("target/included-src") + "/"
ERROR = re.compile(r"^\[ERROR\] (?:file://)?" + re.escape(SRC) + r"(\S+?\.(?:kt|java)):?\[?(\d+)[:,](\d+)\]?:? ?(.*)$", re.M)


def read_list():
    return set(re.search(r"<left\.out>(.*?)</left\.out>", open(POM).read(), re.S).group(1).split())


def write_list(left):
    pom = open(POM).read()
    body = "".join(f"      {path}\n" for path in sorted(left))
    open(POM, "w").write(re.sub(r"<left\.out>.*?</left\.out>", lambda m: "<left.out>\n" + body + "    </left.out>", pom, flags=re.S))


def main():
    before = read_list()
    reasons = json.load(open(REASONS)) if os.path.exists(REASONS) else {}
    left = {p for p in before if not os.path.exists("src/main/java/" + p)}
    keep_out = {p for p in before if p.endswith("CategoryDao.kt")}  # a second copy of CategoryDao.java
    left |= keep_out
    while True:
        write_list(left)
        shutil.rmtree("target/classes", ignore_errors=True)  # stale classes would hide missing sources
        run = subprocess.run(["mvn", "-B", "-o", "-q", "compile"], capture_output=True, text=True)
        if run.returncode == 0:
            break
        bad = {}
        for m in ERROR.finditer(run.stdout + run.stderr):
            bad.setdefault(m.group(1), ("kotlinc: " if m.group(1).endswith(".kt") else "javac: ") + m.group(4).strip())
        broken = set(bad) - before
        if broken:
            write_list(before)
            sys.exit("files of the build no longer compile:\n" + "\n".join(f"{p}: {bad[p]}" for p in sorted(broken)))
        if not bad:
            write_list(before)
            sys.exit((run.stdout + run.stderr)[-3000:])
        reasons.update(bad)
        left |= set(bad)
    os.makedirs("target", exist_ok=True)
    json.dump(reasons, open(REASONS, "w"))
    lines = []
    for path in sorted(left):
        why = "a second copy of app/data/dao/CategoryDao.java, the one built" if path in keep_out else GIVEN.get(path) or reasons.get(path, "does not compile yet")
        lines.append(f"- `{path}`: " + (why if path in GIVEN else re.sub(r"\s+", " ", why)[:140]))
    text = open(README).read()
    start = text.index("\n- `", text.index("## Left out"))
    open(README, "w").write(text[:start + 1] + "\n".join(lines) + "\n")
    print(f"left out: {len(left)} (was {len(before)})")


main()
