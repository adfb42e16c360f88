/*
 * Keeps a process-wide stack of live activities in the single instance exposed by the companion.
 * Activities are pushed in creation order, so the top is the newest. They leave one at a time
 * through finishActivity or all together through finishAllActivity.
 */
package com.zennomex.renmevik.base.common

import android.app.Activity
import android.content.Context
import java.util.Stack

/**
 * Stack of the open activities: BaseActivity adds itself in onCreate and leaves in onDestroy.
 */
class AppManager private constructor() {

    /**
     * java.util.Stack is a synchronized Vector, so single calls on it are atomic.
     */
    private val activityStack: Stack<Activity> = Stack()

    companion object {
        @JvmField
        val instance: AppManager = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * Removes the activity from the stack and finishes it when it is still running.
     */
    fun finishActivity(activity: Activity) {
        activityStack.remove(activity)
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    /**
     * The activity on top of the stack, or null when none is open.
     */
    fun currentActivity(): Activity? {
        // lastElement is the activity added most recently and not yet removed.
        return if (activityStack.isEmpty()) null else activityStack.lastElement()
    }

    fun finishAllActivity() {
        // Iterating a copy keeps the loop unaffected if a finishing activity removes itself
        // through finishActivity.
        for (activity in activityStack.toList()) {
            activity.finish()
        }
        // Clearing afterwards drops every reference, whether or not each activity removed itself.
        activityStack.clear()
    }

    /**
     * Leaves the app: every open activity is finished.
     */
    fun exitApp(context: Context) {
        finishAllActivity()
    }
}
