/*
 * Declares the app's single Dagger graph, built from ApplicationModule and ViewModelModule and
 * held by HarmonyApplication.appComponent. Each inject method is a members-injection entry point:
 * Dagger generates code that fills the @Inject fields of the object passed in. HarmonyApplication
 * makes that call for itself in onCreate. Each @Singleton binding is created once and shared for
 * the life of this component instance.
 */
package com.app.core.di

import com.app.HarmonyApplication
import com.app.core.di.viewmodel.ViewModelModule
import com.app.features.view.activity.MainActivity
import com.app.features.view.fragment.ActivityFragment
import com.app.features.view.fragment.BookFragment
import com.app.features.view.fragment.ForgotPasswordFragment
import com.app.features.view.fragment.LoginFragment
import com.app.features.view.fragment.PaymentPageFragment
import com.app.features.view.fragment.PlayerFragment
import com.app.features.view.fragment.PlaylistAddFragment
import com.app.features.view.fragment.PlaylistFragment
import com.app.features.view.fragment.RestorePurchaseFragment
import com.app.features.view.fragment.SearchFragment
import com.app.features.view.fragment.SessionsFragment
import com.app.features.view.fragment.SignUpFragment
import com.app.features.view.fragment.SignUpWithMailFragment
import com.app.features.view.fragment.SplashFragment
import com.app.features.view.fragment.SupportFragment
import com.app.features.view.fragment.VideoExplanationFragment
import com.app.features.view.fragment.WorkbookExerciseFragment
import com.app.features.view.fragment.WorkbookFinishFragment
import com.app.features.view.fragment.WorkbookFragment
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class, ViewModelModule::class])
interface ApplicationComponent {
    fun inject(application: HarmonyApplication)

    /**
     * Members injection follows the declared parameter type, so a subclass passed here gets only
     * the fields declared in the listed class and its supertypes.
     */
    fun inject(mainActivity: MainActivity)

    fun inject(sessionsFragment: SessionsFragment)

    fun inject(activityFragment: ActivityFragment)

    fun inject(paymentPageFragment: PaymentPageFragment)

    fun inject(loginFragment: LoginFragment)

    fun inject(signUpWithMailFragment: SignUpWithMailFragment)

    fun inject(bookFragment: BookFragment)

    fun inject(playlistFragment: PlaylistFragment)

    fun inject(playerFragment: PlayerFragment)

    fun inject(splashFragment: SplashFragment)

    fun inject(signUpFragment: SignUpFragment)

    fun inject(forgotPasswordFragment: ForgotPasswordFragment)

    fun inject(searchFragment: SearchFragment)

    fun inject(playlistAddFragment: PlaylistAddFragment)

    fun inject(restorePurchaseFragment: RestorePurchaseFragment)

    fun inject(supportFragment: SupportFragment)

    fun inject(workbookFragment: WorkbookFragment)

    fun inject(workbookExerciseFragment: WorkbookExerciseFragment)

    fun inject(workbookFinishFragment: WorkbookFinishFragment)

    fun inject(videoExplanationFragment: VideoExplanationFragment)

}
