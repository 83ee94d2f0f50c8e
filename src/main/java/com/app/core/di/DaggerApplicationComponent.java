/*
 * Builds and holds the app's object graph. The single ApplicationModule passed through the Builder
 * supplies the application context, a DynamoDB mapper, three Retrofit clients and an auth
 * repository. initialize wires those into services, repositories, use cases and twelve ViewModel
 * providers in dependency order. Objects wrapped in DoubleCheck are created on their first get()
 * and then cached for the life of this component; everything else is built fresh on each request.
 * The ViewModel providers are gathered into a class-keyed map that feeds one shared
 * ViewModelFactory, which the inject methods hand to MainActivity and each fragment, along with
 * per-screen adapters or the shared NetworkHandler.
 */
package com.app.core.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper.DynamoDBMapper;
import com.app.HarmonyApplication;
import com.app.core.di.viewmodel.ViewModelFactory;
import com.app.core.di.viewmodel.ViewModelFactory_Factory;
import com.app.core.platform.BaseActivity_MembersInjector;
import com.app.core.platform.BaseFragment_MembersInjector;
import com.app.core.platform.NetworkHandler;
import com.app.core.platform.NetworkHandler_Factory;
import com.app.features.repository.AuthRepository;
import com.app.features.repository.AuthRepository_Network_Factory;
import com.app.features.repository.GoogleClientsRepository;
import com.app.features.repository.GoogleClientsRepository_Network_Factory;
import com.app.features.repository.GoogleRepository;
import com.app.features.repository.GoogleRepository_Network_Factory;
import com.app.features.repository.QuestionnaireRepository;
import com.app.features.repository.QuestionnaireRepository_Network_Factory;
import com.app.features.repository.SessionsRepository;
import com.app.features.repository.SessionsRepository_Database_Factory;
import com.app.features.repository.SessionsRepository_NetworkDatabase_Factory;
import com.app.features.repository.SubscriptionRepository;
import com.app.features.repository.SubscriptionRepository_Network_Factory;
import com.app.features.repository.SupportRepository;
import com.app.features.repository.SupportRepository_Network_Factory;
import com.app.features.repository.YoutubeRepository;
import com.app.features.repository.YoutubeRepository_NetworkDatabase_Factory;
import com.app.features.service.network.GoogleService;
import com.app.features.service.network.GoogleService_Factory;
import com.app.features.service.network.MediaService;
import com.app.features.service.network.MediaService_Factory;
import com.app.features.service.network.PlayStoreService;
import com.app.features.service.network.PlayStoreService_Factory;
import com.app.features.service.network.QuestionnaireService;
import com.app.features.service.network.QuestionnaireService_Factory;
import com.app.features.service.network.SubscriptionService;
import com.app.features.service.network.SubscriptionService_Factory;
import com.app.features.service.network.SupportService;
import com.app.features.service.network.SupportService_Factory;
import com.app.features.service.network.UserService;
import com.app.features.service.network.UserService_Factory;
import com.app.features.service.network.YoutubeService;
import com.app.features.service.network.YoutubeService_Factory;
import com.app.features.useCase.AddReceiptUseCase;
import com.app.features.useCase.AddReceiptUseCase_Factory;
import com.app.features.useCase.AddSubscriptionUseCase;
import com.app.features.useCase.AddSubscriptionUseCase_Factory;
import com.app.features.useCase.CheckReceiptUseCase;
import com.app.features.useCase.CheckReceiptUseCase_Factory;
import com.app.features.useCase.DeleteSessionFromDownloadsUseCase;
import com.app.features.useCase.DeleteSessionFromDownloadsUseCase_Factory;
import com.app.features.useCase.DeleteSessionFromPlaylistUseCase;
import com.app.features.useCase.DeleteSessionFromPlaylistUseCase_Factory;
import com.app.features.useCase.DeleteSessionItemFromDownloadsUseCase;
import com.app.features.useCase.DeleteSessionItemFromDownloadsUseCase_Factory;
import com.app.features.useCase.ExportQuestionnaireUseCase;
import com.app.features.useCase.ExportQuestionnaireUseCase_Factory;
import com.app.features.useCase.ForgotPasswordUseCase;
import com.app.features.useCase.ForgotPasswordUseCase_Factory;
import com.app.features.useCase.GetActivityUseCase;
import com.app.features.useCase.GetActivityUseCase_Factory;
import com.app.features.useCase.GetAllSessionsUseCase;
import com.app.features.useCase.GetAllSessionsUseCase_Factory;
import com.app.features.useCase.GetDownloadsUseCase;
import com.app.features.useCase.GetDownloadsUseCase_Factory;
import com.app.features.useCase.GetPlaylistUseCase;
import com.app.features.useCase.GetPlaylistUseCase_Factory;
import com.app.features.useCase.GetPurchaseHistoryUseCase;
import com.app.features.useCase.GetPurchaseHistoryUseCase_Factory;
import com.app.features.useCase.GetQuestionnaireUseCase;
import com.app.features.useCase.GetQuestionnaireUseCase_Factory;
import com.app.features.useCase.GetYoutubeVideosUseCase;
import com.app.features.useCase.GetYoutubeVideosUseCase_Factory;
import com.app.features.useCase.InsertSessionInActivityUseCase;
import com.app.features.useCase.InsertSessionInActivityUseCase_Factory;
import com.app.features.useCase.InsertSessionInDownloadsUseCase;
import com.app.features.useCase.InsertSessionInDownloadsUseCase_Factory;
import com.app.features.useCase.InsertSessionInPlaylistUseCase;
import com.app.features.useCase.InsertSessionInPlaylistUseCase_Factory;
import com.app.features.useCase.LoginAppleUseCase;
import com.app.features.useCase.LoginAppleUseCase_Factory;
import com.app.features.useCase.LoginFacebookUseCase;
import com.app.features.useCase.LoginFacebookUseCase_Factory;
import com.app.features.useCase.LoginGoogleUseCase;
import com.app.features.useCase.LoginGoogleUseCase_Factory;
import com.app.features.useCase.LoginUseCase;
import com.app.features.useCase.LoginUseCase_Factory;
import com.app.features.useCase.RegisterUseCase;
import com.app.features.useCase.RegisterUseCase_Factory;
import com.app.features.useCase.RequestGoogleTokenUseCase;
import com.app.features.useCase.RequestGoogleTokenUseCase_Factory;
import com.app.features.useCase.SendSupportEmailUseCase;
import com.app.features.useCase.SendSupportEmailUseCase_Factory;
import com.app.features.useCase.UpdateSessionInPlaylistUseCase;
import com.app.features.useCase.UpdateSessionInPlaylistUseCase_Factory;
import com.app.features.useCase.UploadAnswersUseCase;
import com.app.features.useCase.UploadAnswersUseCase_Factory;
import com.app.features.util.ExportManager;
import com.app.features.util.ExportManager_Factory;
import com.app.features.view.activity.MainActivity;
import com.app.features.view.activity.MainActivity_MembersInjector;
import com.app.features.view.adapter.ActivityAdapter;
import com.app.features.view.adapter.CategoryAdapter;
import com.app.features.view.adapter.ExerciseAdapter;
import com.app.features.view.adapter.PlaylistAdapter;
import com.app.features.view.adapter.PlaylistAddAdapter;
import com.app.features.view.adapter.SessionAdapter;
import com.app.features.view.adapter.SideMenuAdapter;
import com.app.features.view.adapter.VideoExplanationAdapter;
import com.app.features.view.adapter.WorkbookInfoAdapter;
import com.app.features.view.fragment.ActivityFragment;
import com.app.features.view.fragment.ActivityFragment_MembersInjector;
import com.app.features.view.fragment.BookFragment;
import com.app.features.view.fragment.ForgotPasswordFragment;
import com.app.features.view.fragment.LoginFragment;
import com.app.features.view.fragment.PaymentPageFragment;
import com.app.features.view.fragment.PlayerFragment;
import com.app.features.view.fragment.PlaylistAddFragment;
import com.app.features.view.fragment.PlaylistAddFragment_MembersInjector;
import com.app.features.view.fragment.PlaylistFragment;
import com.app.features.view.fragment.PlaylistFragment_MembersInjector;
import com.app.features.view.fragment.RestorePurchaseFragment;
import com.app.features.view.fragment.SearchFragment;
import com.app.features.view.fragment.SearchFragment_MembersInjector;
import com.app.features.view.fragment.SessionsFragment;
import com.app.features.view.fragment.SessionsFragment_MembersInjector;
import com.app.features.view.fragment.SignUpFragment;
import com.app.features.view.fragment.SignUpWithMailFragment;
import com.app.features.view.fragment.SplashFragment;
import com.app.features.view.fragment.SupportFragment;
import com.app.features.view.fragment.VideoExplanationFragment;
import com.app.features.view.fragment.VideoExplanationFragment_MembersInjector;
import com.app.features.view.fragment.WorkbookExerciseFragment;
import com.app.features.view.fragment.WorkbookExerciseFragment_MembersInjector;
import com.app.features.view.fragment.WorkbookFinishFragment;
import com.app.features.view.fragment.WorkbookFragment;
import com.app.features.view.fragment.WorkbookFragment_MembersInjector;
import com.app.features.viewModel.ActivityViewModel;
import com.app.features.viewModel.ActivityViewModel_Factory;
import com.app.features.viewModel.BillingViewModel;
import com.app.features.viewModel.BillingViewModel_Factory;
import com.app.features.viewModel.ExerciseViewModel;
import com.app.features.viewModel.ExerciseViewModel_Factory;
import com.app.features.viewModel.ForgotPasswordViewModel;
import com.app.features.viewModel.ForgotPasswordViewModel_Factory;
import com.app.features.viewModel.LoginViewModel;
import com.app.features.viewModel.LoginViewModel_Factory;
import com.app.features.viewModel.MigrationViewModel;
import com.app.features.viewModel.MigrationViewModel_Factory;
import com.app.features.viewModel.PlaylistViewModel;
import com.app.features.viewModel.PlaylistViewModel_Factory;
import com.app.features.viewModel.RestorePurchaseViewModel;
import com.app.features.viewModel.RestorePurchaseViewModel_Factory;
import com.app.features.viewModel.SessionsViewModel;
import com.app.features.viewModel.SessionsViewModel_Factory;
import com.app.features.viewModel.SignUpViewModel;
import com.app.features.viewModel.SignUpViewModel_Factory;
import com.app.features.viewModel.SupportViewModel;
import com.app.features.viewModel.SupportViewModel_Factory;
import com.app.features.viewModel.VideoExplanationViewModel;
import com.app.features.viewModel.VideoExplanationViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The raw (Provider) casts in initialize need the unchecked and rawtypes suppressions. They put
 * each typed ViewModel provider into a map of Provider<ViewModel>, and Java generics are
 * invariant, so a Provider<SessionsViewModel> is not a Provider<ViewModel>.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Wrapped in DoubleCheck, so one NetworkHandler is shared by every repository that takes it and
  // by WorkbookExerciseFragment.
  private Provider<NetworkHandler> networkHandlerProvider;

  // Single DynamoDB mapper from ApplicationModule, shared by MediaService and YoutubeService; both
  // services are cached themselves, so each holds this same mapper.
  private Provider<DynamoDBMapper> provideDynamoDBMapperProvider;

  // Uncached: each get() builds a new use case on a new NetworkDatabase repository.
  private Provider<GetAllSessionsUseCase> getAllSessionsUseCaseProvider;

  private Provider<InsertSessionInActivityUseCase> insertSessionInActivityUseCaseProvider;

  private Provider<InsertSessionInDownloadsUseCase> insertSessionInDownloadsUseCaseProvider;

  private Provider<DeleteSessionFromDownloadsUseCase> deleteSessionFromDownloadsUseCaseProvider;

  private Provider<DeleteSessionItemFromDownloadsUseCase> deleteSessionItemFromDownloadsUseCaseProvider;

  // Uncached: each get() runs the factory and builds a new SessionsViewModel, pulling fresh use
  // cases from their own uncached providers.
  private Provider<SessionsViewModel> sessionsViewModelProvider;

  private Provider<GetPlaylistUseCase> getPlaylistUseCaseProvider;

  private Provider<GetDownloadsUseCase> getDownloadsUseCaseProvider;

  private Provider<InsertSessionInPlaylistUseCase> insertSessionInPlaylistUseCaseProvider;

  private Provider<DeleteSessionFromPlaylistUseCase> deleteSessionFromPlaylistUseCaseProvider;

  private Provider<UpdateSessionInPlaylistUseCase> updateSessionInPlaylistUseCaseProvider;

  private Provider<PlaylistViewModel> playlistViewModelProvider;

  private Provider<RegisterUseCase> registerUseCaseProvider;

  private Provider<LoginUseCase> loginUseCaseProvider;

  private Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider;

  private Provider<LoginGoogleUseCase> loginGoogleUseCaseProvider;

  private Provider<RequestGoogleTokenUseCase> requestGoogleTokenUseCaseProvider;

  private Provider<LoginAppleUseCase> loginAppleUseCaseProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<SignUpViewModel> signUpViewModelProvider;

  private Provider<GetActivityUseCase> getActivityUseCaseProvider;

  private Provider<ActivityViewModel> activityViewModelProvider;

  private Provider<GetQuestionnaireUseCase> getQuestionnaireUseCaseProvider;

  private Provider<UploadAnswersUseCase> uploadAnswersUseCaseProvider;

  private Provider<ExportQuestionnaireUseCase> exportQuestionnaireUseCaseProvider;

  private Provider<ExerciseViewModel> exerciseViewModelProvider;

  // Cached; like MediaService, it is built on the DynamoDB mapper rather than on a Retrofit
  // client.
  private Provider<YoutubeService> youtubeServiceProvider;

  private Provider<GetYoutubeVideosUseCase> getYoutubeVideosUseCaseProvider;

  private Provider<VideoExplanationViewModel> videoExplanationViewModelProvider;

  private Provider<SendSupportEmailUseCase> sendSupportEmailUseCaseProvider;

  private Provider<SupportViewModel> supportViewModelProvider;

  private Provider<CheckReceiptUseCase> checkReceiptUseCaseProvider;

  private Provider<AddReceiptUseCase> addReceiptUseCaseProvider;

  private Provider<AddSubscriptionUseCase> addSubscriptionUseCaseProvider;

  private Provider<BillingViewModel> billingViewModelProvider;

  private Provider<MigrationViewModel> migrationViewModelProvider;

  private Provider<GetPurchaseHistoryUseCase> getPurchaseHistoryUseCaseProvider;

  private Provider<RestorePurchaseViewModel> restorePurchaseViewModelProvider;

  private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  // Map from ViewModel class to that class's provider. The values are providers, not instances, so
  // no ViewModel is built until its entry's get() is called.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // Cached, so every activity and fragment injected by this component receives the same
  // ViewModelFactory instance.
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  // Cached application context from ApplicationModule. It is initialized first because the network
  // handler, both sessions repositories, the Google repository, ExportManager and the workbook
  // adapter all take it.
  private Provider<Context> provideApplicationContextProvider;

  // Uncached. It combines context, connectivity and MediaService, and only GetAllSessionsUseCase
  // is built on it.
  private Provider<SessionsRepository.NetworkDatabase> sessionsNetworkDatabaseProvider;

  // Uncached local sessions repository built from context alone. Every playlist, downloads and
  // activity use case is built on a new instance from this provider.
  private Provider<SessionsRepository.Database> databaseProvider;

  private Provider<MediaService> mediaServiceProvider;

  // Main Retrofit client. UserService, QuestionnaireService, SupportService and
  // SubscriptionService are all created from this one cached instance.
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<UserService> userServiceProvider;

  // Uncached concrete auth repository. LoginUseCase, the Facebook, Google and Apple login use
  // cases, and ForgotPasswordUseCase each receive a fresh instance from it.
  private Provider<AuthRepository.Network> authNetworkProvider;

  // Cached auth repository returned by ApplicationModule from the Network provider above. Only
  // RegisterUseCase depends on it, so sign-up works with one long-lived instance while the login
  // paths get new ones.
  private Provider<AuthRepository.INetwork> provideNetworkAuthRepositoryProvider;

  // Separate cached Retrofit client, used only to build GoogleService.
  private Provider<Retrofit> provideGoogleRetrofitProvider;

  private Provider<GoogleService> googleServiceProvider;

  private Provider<GoogleRepository.Network> googleNetworkProvider;

  private Provider<QuestionnaireService> questionnaireServiceProvider;

  // Uncached; each QuestionnaireRepository.Network that is built gets its own ExportManager over
  // the shared application context.
  private Provider<ExportManager> exportManagerProvider;

  private Provider<QuestionnaireRepository.Network> questionnaireNetworkProvider;

  private Provider<YoutubeRepository.NetworkDatabase> youtubeNetworkDatabaseProvider;

  private Provider<SupportService> supportServiceProvider;

  private Provider<SupportRepository.Network> supportNetworkProvider;

  private Provider<SubscriptionService> subscriptionServiceProvider;

  private Provider<SubscriptionRepository.Network> subscriptionNetworkProvider;

  // Third cached Retrofit client, used only to build PlayStoreService, whose repository feeds
  // GetPurchaseHistoryUseCase.
  private Provider<Retrofit> provideGoogleClientsRetrofitProvider;

  private Provider<PlayStoreService> playStoreServiceProvider;

  private Provider<GoogleClientsRepository.Network> googleClientsNetworkProvider;

  private Provider<ForgotPasswordUseCase> forgotPasswordUseCaseProvider;

  // Private so the graph can only be created through Builder, which guarantees a non-null module
  // before this constructor runs.
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {

    // Every provider field is assigned here up front, but no module method or constructor runs
    // yet; objects are created only on the first get() of their provider.
    initialize(applicationModuleParam);

  }

  // Entry point for creating the graph: call applicationModule(...) on the returned builder, then
  // build().
  public static Builder builder() {
    return new Builder();
  }

  // Returns a new adapter on each call, built with the cached application context;
  // WorkbookFragment injection uses it.
  private WorkbookInfoAdapter getWorkbookInfoAdapter() {
    return new WorkbookInfoAdapter(provideApplicationContextProvider.get());
  }

  // Wires every provider in dependency order. Each create call reads the current value of the
  // fields it is given, so a provider must be assigned above any line that passes it on; otherwise
  // the dependent factory would capture null and fail only on its first get().
  // DoubleCheck.provider marks the singletons, one per component instance, while bare
  // Factory.create results build a new object on each get().
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam) {
    // Built first because several factories below take this provider directly.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
    this.networkHandlerProvider = DoubleCheck.provider(NetworkHandler_Factory.create(provideApplicationContextProvider));
    this.provideDynamoDBMapperProvider = DoubleCheck.provider(ApplicationModule_ProvideDynamoDBMapperFactory.create(applicationModuleParam));
    // Cached and built on the shared DynamoDB mapper; it is the remote source for the networked
    // sessions repository on the next line.
    this.mediaServiceProvider = DoubleCheck.provider(MediaService_Factory.create(provideDynamoDBMapperProvider));
    this.sessionsNetworkDatabaseProvider = SessionsRepository_NetworkDatabase_Factory.create(provideApplicationContextProvider, networkHandlerProvider, mediaServiceProvider);
    this.getAllSessionsUseCaseProvider =GetAllSessionsUseCase_Factory.create(sessionsNetworkDatabaseProvider);
    // A separate uncached Database provider, distinct from NetworkDatabase above. The ten local
    // use cases below all share this provider, but each get() makes a new repository object.
    this.databaseProvider =SessionsRepository_Database_Factory.create(provideApplicationContextProvider);
    this.insertSessionInActivityUseCaseProvider =InsertSessionInActivityUseCase_Factory.create(databaseProvider);
    this.insertSessionInDownloadsUseCaseProvider =InsertSessionInDownloadsUseCase_Factory.create(databaseProvider);
    this.deleteSessionFromDownloadsUseCaseProvider =DeleteSessionFromDownloadsUseCase_Factory.create(databaseProvider);
    this.deleteSessionItemFromDownloadsUseCaseProvider =DeleteSessionItemFromDownloadsUseCase_Factory.create(databaseProvider);
    // Five use cases. The insert-in-activity and insert-in-downloads providers are reused later by
    // PlaylistViewModel and MigrationViewModel, so they must be assigned before either of those.
    this.sessionsViewModelProvider =SessionsViewModel_Factory.create(getAllSessionsUseCaseProvider, insertSessionInActivityUseCaseProvider, insertSessionInDownloadsUseCaseProvider, deleteSessionFromDownloadsUseCaseProvider, deleteSessionItemFromDownloadsUseCaseProvider);
    this.getPlaylistUseCaseProvider =GetPlaylistUseCase_Factory.create(databaseProvider);
    this.getDownloadsUseCaseProvider =GetDownloadsUseCase_Factory.create(databaseProvider);
    this.insertSessionInPlaylistUseCaseProvider =InsertSessionInPlaylistUseCase_Factory.create(databaseProvider);
    this.deleteSessionFromPlaylistUseCaseProvider =DeleteSessionFromPlaylistUseCase_Factory.create(databaseProvider);
    this.updateSessionInPlaylistUseCaseProvider =UpdateSessionInPlaylistUseCase_Factory.create(databaseProvider);
    // Seven use cases: the five playlist and downloads ones, plus the insert-in-downloads and
    // insert-in-activity providers already built for SessionsViewModel.
    this.playlistViewModelProvider =PlaylistViewModel_Factory.create(getPlaylistUseCaseProvider, getDownloadsUseCaseProvider, insertSessionInPlaylistUseCaseProvider, deleteSessionFromPlaylistUseCaseProvider, updateSessionInPlaylistUseCaseProvider, insertSessionInDownloadsUseCaseProvider, insertSessionInActivityUseCaseProvider);
    // ApplicationModule is asked for the main Retrofit instance at most once per component, on the
    // first get() of any service built on it.
    this.provideRetrofitProvider = DoubleCheck.provider(ApplicationModule_ProvideRetrofitFactory.create(applicationModuleParam));
    this.userServiceProvider = DoubleCheck.provider(UserService_Factory.create(provideRetrofitProvider));
    // AuthRepository.Network needs both the connectivity handler and UserService; it is left
    // uncached.
    this.authNetworkProvider = AuthRepository_Network_Factory.create(networkHandlerProvider, userServiceProvider);
    // The factory is handed authNetworkProvider and its result is cached, so RegisterUseCase
    // always sees one long-lived repository.
    this.provideNetworkAuthRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideNetworkAuthRepositoryFactory.create(applicationModuleParam, authNetworkProvider));
    // The only use case bound to the module-provided INetwork rather than to the concrete Network
    // provider.
    this.registerUseCaseProvider =RegisterUseCase_Factory.create(provideNetworkAuthRepositoryProvider);
    this.loginUseCaseProvider =LoginUseCase_Factory.create(authNetworkProvider);
    this.loginFacebookUseCaseProvider =LoginFacebookUseCase_Factory.create(authNetworkProvider);
    this.loginGoogleUseCaseProvider =LoginGoogleUseCase_Factory.create(authNetworkProvider);
    // The Google Retrofit client is a separate singleton from the main one, so changing its setup
    // in ApplicationModule does not affect UserService or the other main services.
    this.provideGoogleRetrofitProvider = DoubleCheck.provider(ApplicationModule_ProvideGoogleRetrofitFactory.create(applicationModuleParam));
    this.googleServiceProvider = DoubleCheck.provider(GoogleService_Factory.create(provideGoogleRetrofitProvider));
    // GoogleRepository.Network needs context, connectivity and GoogleService. It is uncached and
    // used only by RequestGoogleTokenUseCase.
    this.googleNetworkProvider = GoogleRepository_Network_Factory.create(provideApplicationContextProvider, networkHandlerProvider, googleServiceProvider);
    this.requestGoogleTokenUseCaseProvider =RequestGoogleTokenUseCase_Factory.create(googleNetworkProvider);
    this.loginAppleUseCaseProvider =LoginAppleUseCase_Factory.create(authNetworkProvider);
    // LoginViewModel combines four use cases on the auth repository with the Google token request,
    // so login depends on both the main and the Google Retrofit clients.
    this.loginViewModelProvider =LoginViewModel_Factory.create(loginUseCaseProvider, loginFacebookUseCaseProvider, loginGoogleUseCaseProvider, requestGoogleTokenUseCaseProvider, loginAppleUseCaseProvider);
    this.signUpViewModelProvider =SignUpViewModel_Factory.create(registerUseCaseProvider);
    this.getActivityUseCaseProvider =GetActivityUseCase_Factory.create(databaseProvider);
    this.activityViewModelProvider =ActivityViewModel_Factory.create(getActivityUseCaseProvider);
    // Shares the main Retrofit client with UserService; every service in this graph is cached in
    // the same way.
    this.questionnaireServiceProvider = DoubleCheck.provider(QuestionnaireService_Factory.create(provideRetrofitProvider));
    this.exportManagerProvider = ExportManager_Factory.create(provideApplicationContextProvider);
    // This repository feeds all three exercise use cases, and each of them gets its own repository
    // instance per get().
    this.questionnaireNetworkProvider = QuestionnaireRepository_Network_Factory.create(networkHandlerProvider, questionnaireServiceProvider, exportManagerProvider);
    this.getQuestionnaireUseCaseProvider =GetQuestionnaireUseCase_Factory.create(questionnaireNetworkProvider);
    this.uploadAnswersUseCaseProvider =UploadAnswersUseCase_Factory.create(questionnaireNetworkProvider);
    this.exportQuestionnaireUseCaseProvider =ExportQuestionnaireUseCase_Factory.create(questionnaireNetworkProvider);
    this.exerciseViewModelProvider =ExerciseViewModel_Factory.create(getQuestionnaireUseCaseProvider, uploadAnswersUseCaseProvider, exportQuestionnaireUseCaseProvider);
    // Built on the same cached DynamoDB mapper as MediaService, not on a Retrofit client.
    this.youtubeServiceProvider = DoubleCheck.provider(YoutubeService_Factory.create(provideDynamoDBMapperProvider));
    this.youtubeNetworkDatabaseProvider =YoutubeRepository_NetworkDatabase_Factory.create(networkHandlerProvider, youtubeServiceProvider);
    this.getYoutubeVideosUseCaseProvider =GetYoutubeVideosUseCase_Factory.create(youtubeNetworkDatabaseProvider);
    this.videoExplanationViewModelProvider =VideoExplanationViewModel_Factory.create(getYoutubeVideosUseCaseProvider);
    this.supportServiceProvider = DoubleCheck.provider(SupportService_Factory.create(provideRetrofitProvider));
    this.supportNetworkProvider =SupportRepository_Network_Factory.create(networkHandlerProvider, supportServiceProvider);
    this.sendSupportEmailUseCaseProvider =SendSupportEmailUseCase_Factory.create(supportNetworkProvider);
    this.supportViewModelProvider =SupportViewModel_Factory.create(sendSupportEmailUseCaseProvider);
    // Also uses the main Retrofit client; its repository backs the check-receipt, add-receipt and
    // add-subscription use cases.
    this.subscriptionServiceProvider = DoubleCheck.provider(SubscriptionService_Factory.create(provideRetrofitProvider));
    this.subscriptionNetworkProvider =SubscriptionRepository_Network_Factory.create(networkHandlerProvider, subscriptionServiceProvider);
    this.checkReceiptUseCaseProvider =CheckReceiptUseCase_Factory.create(subscriptionNetworkProvider);
    this.addReceiptUseCaseProvider =AddReceiptUseCase_Factory.create(subscriptionNetworkProvider);
    this.addSubscriptionUseCaseProvider =AddSubscriptionUseCase_Factory.create(subscriptionNetworkProvider);
    this.billingViewModelProvider =BillingViewModel_Factory.create(checkReceiptUseCaseProvider, addReceiptUseCaseProvider, addSubscriptionUseCaseProvider);
    // Reuses the three insert use case providers from the sessions and playlist wiring, so this
    // ViewModel depends only on the local Database repository.
    this.migrationViewModelProvider =MigrationViewModel_Factory.create(insertSessionInPlaylistUseCaseProvider, insertSessionInActivityUseCaseProvider, insertSessionInDownloadsUseCaseProvider);
    // Placed here because only PlayStoreService below needs it; the order among providers that do
    // not depend on each other does not matter.
    this.provideGoogleClientsRetrofitProvider = DoubleCheck.provider(ApplicationModule_ProvideGoogleClientsRetrofitFactory.create(applicationModuleParam));
    this.playStoreServiceProvider = DoubleCheck.provider(PlayStoreService_Factory.create(provideGoogleClientsRetrofitProvider));
    this.googleClientsNetworkProvider =GoogleClientsRepository_Network_Factory.create(networkHandlerProvider, playStoreServiceProvider);
    this.getPurchaseHistoryUseCaseProvider =GetPurchaseHistoryUseCase_Factory.create(googleClientsNetworkProvider);
    // This is the same addSubscriptionUseCaseProvider that BillingViewModel uses, so it must
    // already be assigned when this line runs.
    this.restorePurchaseViewModelProvider =RestorePurchaseViewModel_Factory.create(addSubscriptionUseCaseProvider, getPurchaseHistoryUseCaseProvider);
    // Built on the uncached concrete auth repository, like the login use cases.
    this.forgotPasswordUseCaseProvider =ForgotPasswordUseCase_Factory.create(authNetworkProvider);
    this.forgotPasswordViewModelProvider =ForgotPasswordViewModel_Factory.create(forgotPasswordUseCaseProvider);
    // Assembles twelve entries, matching the builder's expected size of 12; each raw (Provider)
    // cast widens a typed provider to Provider<ViewModel>. A ViewModel class not put here has no
    // entry in the map the factory receives, so adding a ViewModel means assigning its provider
    // above and adding a put here. All twelve providers must already be assigned when this line
    // runs.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(12).put(SessionsViewModel.class, (Provider) sessionsViewModelProvider).put(PlaylistViewModel.class, (Provider) playlistViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(ActivityViewModel.class, (Provider) activityViewModelProvider).put(ExerciseViewModel.class, (Provider) exerciseViewModelProvider).put(VideoExplanationViewModel.class, (Provider) videoExplanationViewModelProvider).put(SupportViewModel.class, (Provider) supportViewModelProvider).put(BillingViewModel.class, (Provider) billingViewModelProvider).put(MigrationViewModel.class, (Provider) migrationViewModelProvider).put(RestorePurchaseViewModel.class, (Provider) restorePurchaseViewModelProvider).put(ForgotPasswordViewModel.class, (Provider) forgotPasswordViewModelProvider).build();
    // Must come last because it needs the finished map provider; the cached result is the factory
    // that every inject method hands out.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(HarmonyApplication app) {
  }

  // Each public inject overload delegates to a private helper that fills the target's injected
  // fields. Injecting the same instance again replaces its adapters with new ones, while the
  // cached ViewModelFactory stays the same.
  @Override
  public void inject(MainActivity target) {
    injectMainActivity(target);
  }

  @Override
  public void inject(SessionsFragment target) {
    injectSessionsFragment(target);
  }

  @Override
  public void inject(PlaylistFragment target) {
    injectPlaylistFragment(target);
  }

  @Override
  public void inject(WorkbookFragment target) {
    injectWorkbookFragment(target);
  }

  @Override
  public void inject(ActivityFragment target) {
    injectActivityFragment(target);
  }

  @Override
  public void inject(PlaylistAddFragment target) {
    injectPlaylistAddFragment(target);
  }

  @Override
  public void inject(SignUpWithMailFragment target) {
    injectSignUpWithMailFragment(target);
  }

  @Override
  public void inject(LoginFragment target) {
    injectLoginFragment(target);
  }

  @Override
  public void inject(WorkbookExerciseFragment target) {
    injectWorkbookExerciseFragment(target);
  }

  @Override
  public void inject(VideoExplanationFragment target) {
    injectVideoExplanationFragment(target);
  }

  @Override
  public void inject(SearchFragment target) {
    injectSearchFragment(target);
  }

  @Override
  public void inject(PaymentPageFragment target) {
    injectPaymentPageFragment(target);
  }

  @Override
  public void inject(SignUpFragment target) {
    injectSignUpFragment(target);
  }

  @Override
  public void inject(SupportFragment target) {
    injectSupportFragment(target);
  }

  @Override
  public void inject(SplashFragment target) {
    injectSplashFragment(target);
  }

  @Override
  public void inject(PlayerFragment target) {
    injectPlayerFragment(target);
  }

  @Override
  public void inject(BookFragment target) {
    injectBookFragment(target);
  }

  @Override
  public void inject(WorkbookFinishFragment target) {
    injectWorkbookFinishFragment(target);
  }

  @Override
  public void inject(RestorePurchaseFragment target) {
    injectRestorePurchaseFragment(target);
  }

  @Override
  public void inject(ForgotPasswordFragment target) {
    injectForgotPasswordFragment(target);
  }

  // Sets the BaseActivity-level factory first, then a new SideMenuAdapter, which takes no
  // dependencies.
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    MainActivity_MembersInjector.injectSideMenuAdapter(instance, new SideMenuAdapter());
    return instance;
  }

  // Two new adapters are created on each injection, so no adapter is shared between screens or
  // across repeated injections.
  private SessionsFragment injectSessionsFragment(SessionsFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    SessionsFragment_MembersInjector.injectCategoryAdapter(instance, new CategoryAdapter());
    SessionsFragment_MembersInjector.injectSessionAdapter(instance, new SessionAdapter());
    return instance;
  }

  private PlaylistFragment injectPlaylistFragment(PlaylistFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    PlaylistFragment_MembersInjector.injectPlaylistAdapter(instance, new PlaylistAdapter());
    return instance;
  }

  private WorkbookFragment injectWorkbookFragment(WorkbookFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The adapter comes from getWorkbookInfoAdapter because, unlike the other adapters here, it
    // needs the application context.
    WorkbookFragment_MembersInjector.injectWorkbookInfoAdapter(instance, getWorkbookInfoAdapter());
    return instance;
  }

  private ActivityFragment injectActivityFragment(ActivityFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    ActivityFragment_MembersInjector.injectActivityAdapter(instance, new ActivityAdapter());
    return instance;
  }

  private PlaylistAddFragment injectPlaylistAddFragment(PlaylistAddFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    PlaylistAddFragment_MembersInjector.injectPlaylistAddAdapter(instance, new PlaylistAddAdapter());
    return instance;
  }

  // Only the base-class ViewModelFactory is set here; no fragment-specific member is injected.
  private SignUpWithMailFragment injectSignUpWithMailFragment(SignUpWithMailFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private WorkbookExerciseFragment injectWorkbookExerciseFragment(WorkbookExerciseFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Receives the same cached NetworkHandler that the repositories use, so this screen and the
    // data layer check connectivity through one object.
    WorkbookExerciseFragment_MembersInjector.injectNetworkHandler(instance, networkHandlerProvider.get());
    WorkbookExerciseFragment_MembersInjector.injectExerciseAdapter(instance, new ExerciseAdapter());
    return instance;
  }

  private VideoExplanationFragment injectVideoExplanationFragment(VideoExplanationFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    VideoExplanationFragment_MembersInjector.injectVideoExplanationAdapter(instance, new VideoExplanationAdapter());
    return instance;
  }

  private SearchFragment injectSearchFragment(SearchFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // A SessionAdapter instance separate from the one given to SessionsFragment; both are created
    // new on each injection.
    SearchFragment_MembersInjector.injectSessionsAdapter(instance, new SessionAdapter());
    return instance;
  }

  // This fragment and every remaining one receives only the shared ViewModelFactory through its
  // base class.
  private PaymentPageFragment injectPaymentPageFragment(PaymentPageFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SupportFragment injectSupportFragment(SupportFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SplashFragment injectSplashFragment(SplashFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private BookFragment injectBookFragment(BookFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private WorkbookFinishFragment injectWorkbookFinishFragment(WorkbookFinishFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private RestorePurchaseFragment injectRestorePurchaseFragment(RestorePurchaseFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  // Last of the inject helpers; like the others, it returns the instance it was given, and the
  // public inject method ignores that return value.
  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  // Collects the one required module. builder() is the only way to obtain an instance, since both
  // this constructor and the component's are private.
  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called, and build() refuses to run while it is
     * null.
     */
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * May be called more than once, and the last module passed is the one used. A null argument
     * throws NullPointerException immediately, not later at build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Each call creates a new component with its own DoubleCheck caches, so ApplicationModule's
     * provide methods run again for that component instead of reusing objects from an earlier one.
     */
    public ApplicationComponent build() {
      // Throws IllegalStateException if applicationModule(...) was never called.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
