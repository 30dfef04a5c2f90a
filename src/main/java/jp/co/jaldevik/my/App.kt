/*
 * An application class whose only work of its own is to run the injected startup steps.
 */
package jp.co.jaldevik.my

import app.di.MyApplication
import initializers.InitializerSet
import javax.inject.Inject

/**
 * The application: the component injects it in onCreate, then it runs the initializers.
 */
class App : MyApplication() {

    @Inject
    lateinit var initializerSet: InitializerSet

    override fun onCreate() {
        super.onCreate()
        // Runs on the main thread, in the set's iteration order. Reading the lateinit field before
        // it is injected throws.
        initializerSet.initializers.forEach { it.initialize() }
    }
}
