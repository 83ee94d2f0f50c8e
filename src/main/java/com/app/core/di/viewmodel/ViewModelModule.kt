/*
 * Declares the bindings that fill the class-to-provider map which ViewModelFactory reads, and
 * exposes ViewModelFactory as the app's ViewModelProvider.Factory. Each @Binds @IntoMap method
 * maps one ViewModel class key to that class's own injected binding, and none of them has a body.
 * Twelve entries are declared here. If two methods used the same key, the map would have a
 * duplicate key, which Dagger rejects at build time.
 */
package com.app.core.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.features.viewModel.ActivityViewModel
import com.app.features.viewModel.BillingViewModel
import com.app.features.viewModel.ExerciseViewModel
import com.app.features.viewModel.ForgotPasswordViewModel
import com.app.features.viewModel.LoginViewModel
import com.app.features.viewModel.MigrationViewModel
import com.app.features.viewModel.PlaylistViewModel
import com.app.features.viewModel.RestorePurchaseViewModel
import com.app.features.viewModel.SessionsViewModel
import com.app.features.viewModel.SignUpViewModel
import com.app.features.viewModel.SupportViewModel
import com.app.features.viewModel.VideoExplanationViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * The view-model map that DaggerApplicationComponent builds by hand; an entry added here must be
 * added there too (its builder size and a put call).
 */
@Module
abstract class ViewModelModule {
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * The key must name the same class as the parameter type. ViewModelFactory looks up the exact
     * class first, so a mismatched key would hand back a different view model than the one asked
     * for.
     */
    @Binds @IntoMap @ViewModelKey(SessionsViewModel::class)
    abstract fun bindSessionsViewModel(viewModel: SessionsViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(PlaylistViewModel::class)
    abstract fun bindPlaylistViewModel(viewModel: PlaylistViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(SignUpViewModel::class)
    abstract fun bindSignUpViewModel(viewModel: SignUpViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(LoginViewModel::class)
    abstract fun bindLoginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ActivityViewModel::class)
    abstract fun bindActivityViewModel(viewModel: ActivityViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(ExerciseViewModel::class)
    abstract fun bindExerciseViewModel(viewModel: ExerciseViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(VideoExplanationViewModel::class)
    abstract fun bindVideoExplanationViewModel(viewModel: VideoExplanationViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(SupportViewModel::class)
    abstract fun bindSupportViewModel(viewModel: SupportViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(BillingViewModel::class)
    abstract fun bindBillingViewModel(viewModel: BillingViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(MigrationViewModel::class)
    abstract fun bindMigrationViewModel(viewModel: MigrationViewModel): ViewModel

    @Binds @IntoMap @ViewModelKey(RestorePurchaseViewModel::class)
    abstract fun bindRestorePurchaseViewModel(viewModel: RestorePurchaseViewModel): ViewModel

    /**
     * A new entry needs the same three annotations, a distinct key and a matching parameter type.
     */
    @Binds @IntoMap @ViewModelKey(ForgotPasswordViewModel::class)
    abstract fun bindForgotPasswordViewModel(viewModel: ForgotPasswordViewModel): ViewModel
}
