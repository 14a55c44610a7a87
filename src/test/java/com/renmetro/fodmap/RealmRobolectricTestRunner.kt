package com.renmetro.fodmap

import android.os.Handler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.renmetro.fodmap.Helpers.FODMAPDatabaseHelper
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper
import android.os.Looper
import io.realm.kotlin.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.runners.model.FrameworkMethod
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import java.lang.reflect.Method
import standin.ApiStandIn
import java.net.URL

/**
 * Loads realm-kotlin from the ordinary (app) class loader instead of each Robolectric sandbox:
 * a JNI library (librealmc.so) can be bound to only one class loader per JVM.
 * Realm's API hands out coroutine types (Flow, suspend writes), so kotlinx.coroutines stays there too,
 * except kotlinx.coroutines.android: its HandlerContext takes android.os.Handler, which must be the
 * sandbox's (Compose's WindowRecomposer calls Handler.asCoroutineDispatcher() when a ComposeView attaches).
 */
class RealmRobolectricTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun getTestLifecycleClass(): Class<out TestLifecycle> = MainDispatcherLifecycle::class.java

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        SandboxAndroidCoroutines(
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.realm.kotlin.")
                .doNotAcquirePackage("org.mongodb.kbson.")
                .doNotAcquirePackage("kotlinx.coroutines.")
                .doNotAcquirePackage("kotlinx.atomicfu.")
                .doNotAcquirePackage("kotlinx.serialization.")
                .doNotAcquirePackage("standin."))

    /** The builder's doNotAcquirePackage is a plain prefix: this subclass carves kotlinx.coroutines.android out. */
    private class SandboxAndroidCoroutines(b: InstrumentationConfiguration.Builder) : InstrumentationConfiguration(
        b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages, b.instrumentedClasses,
        b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
        b.classesToNotInstrumentRegex,
    ) {
        override fun shouldAcquire(name: String): Boolean =
            name.startsWith("kotlinx.coroutines.android.") || super.shouldAcquire(name)
    }
}

/**
 * Dispatchers.Main (lifecycleScope, viewModelScope, Dispatchers.Main.immediate) is looked up by kotlinx.coroutines in the
 * app class loader, where there is no main Looper ("Module with the Main dispatcher had failed to initialize"):
 * hand it the sandbox's main looper for each test (runs inside the sandbox).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MainDispatcherLifecycle : DefaultTestLifecycle() {
    override fun beforeTest(method: Method) {
        super.beforeTest(method)
        Dispatchers.setMain(Handler(Looper.getMainLooper()).asCoroutineDispatcher("sandbox main"))
        freshAppConfig()
        freshOlderSingletons()
        // the web API's stand-in: on the port that the setting fodmap.apiBaseUrl names, or on a free one that the
        // setting is then pointed at
        val setting = System.getProperty(AppConfig.API_BASE_URL_PROPERTY)
        val api = ApiStandIn.startShared(setting?.let { URL(it).port } ?: 0)
        if (setting == null) System.setProperty(AppConfig.API_BASE_URL_PROPERTY, api.baseUrl())
        // and the tutorials' pictures, which it answers too
        if (System.getProperty(AppConfig.TUTORIAL_IMAGES_BASE_URL_PROPERTY) == null)
            System.setProperty(AppConfig.TUTORIAL_IMAGES_BASE_URL_PROPERTY, api.baseUrl() + ApiStandIn.TUTORIAL_IMAGES.substring(1))
    }

    /**
     * Each test runs as a new process of the app: the sandbox keeps AppConfig's singleton between tests, bound to
     * an earlier test's application (its settings and its Realm file); close that Realm and let the singleton be
     * built anew for this test's application.
     */
    private fun freshAppConfig() {
        Class.forName(AppConfig::class.java.name, true, AppConfig::class.java.classLoader)
        val old = AppConfig::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }
            .get(null) as Lazy<*>
        if (old.isInitialized()) {
            val realm = AppConfig::class.java.getDeclaredField("realm\$delegate").apply { isAccessible = true }
                .get(old.value) as Lazy<*>
            if (realm.isInitialized()) (realm.value as Realm).close()
        }
        // The lazy itself is reset (the field holding it is static final, which compiled code may read as a
        // constant): its next read builds a new AppConfig.
        val constructor = AppConfig::class.java.getDeclaredConstructor().apply { isAccessible = true }
        val uninitialized = Class.forName("kotlin.UNINITIALIZED_VALUE").getDeclaredField("INSTANCE").get(null)
        old.javaClass.getDeclaredField("initializer").apply { isAccessible = true }
            .set(old, { constructor.newInstance() })
        old.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(old, uninitialized)
    }

    /**
     * The older version's singletons, kept by the sandbox as AppConfig's is: its database helpers (an earlier test's
     * files) and the local broadcast managers, AndroidX's and the support library's (receivers of an earlier test's fragments).
     */
    private fun freshOlderSingletons() {
        (forget(FODMAPUserDatabaseHelper::class.java, "mInstance") as FODMAPUserDatabaseHelper?)?.close()
        forget(FODMAPDatabaseHelper::class.java, "sharedHelper")
        forget(LocalBroadcastManager::class.java, "mInstance")
        forget(android.support.v4.content.LocalBroadcastManager::class.java, "mInstance")
    }

    private fun forget(owner: Class<*>, field: String): Any? =
        owner.getDeclaredField(field).apply { isAccessible = true }.run { get(null).also { set(null, null) } }

    override fun afterTest(method: Method) {
        Dispatchers.resetMain()
        super.afterTest(method)
    }
}
