/*
 * Builds and holds the dependency graph that supplies user-screen activities and fragments with
 * their presenters, and those presenters with a lifecycle provider, a context, a user service and,
 * for two of them, an upload service. A caller gets an instance only through the Builder, which
 * needs an ActivityComponent and falls back to no-argument UserModule and UploadModule instances
 * when none are given. The constructor runs initialize once, and initialize chains providers and
 * members injectors bottom-up: repository factories feed service implementations, modules turn
 * those into service providers, presenters take the services, and activities or fragments take the
 * presenters. Each inject method then only hands its target to the matching members injector, so
 * all wiring is fixed at build time and shared by every later inject call.
 */
package com.zennomex.renmevik.user.injection.component;

import android.content.Context;

import com.zennomex.renmevik.base.injection.component.ActivityComponent;
import com.zennomex.renmevik.tingche.subjoin.data.repository.SubjoinRepository_Factory;
import com.zennomex.renmevik.tingche.subjoin.injection.module.UploadModule;
import com.zennomex.renmevik.tingche.subjoin.injection.module.UploadModule_ProvidesUploadServiceFactory;
import com.zennomex.renmevik.tingche.subjoin.service.UploadService;
import com.zennomex.renmevik.tingche.subjoin.service.impl.UploadServiceImpl;
import com.zennomex.renmevik.tingche.subjoin.service.impl.UploadServiceImpl_Factory;
import com.zennomex.renmevik.tingche.subjoin.service.impl.UploadServiceImpl_MembersInjector;
import com.zennomex.renmevik.user.data.repository.UserRepository_Factory;
import com.zennomex.renmevik.user.injection.module.UserModule;
import com.zennomex.renmevik.user.injection.module.UserModule_ProvidesUserServiceFactory;
import com.zennomex.renmevik.user.presenter.ChangePhonePresenter;
import com.zennomex.renmevik.user.presenter.ChangePhonePresenter_Factory;
import com.zennomex.renmevik.user.presenter.ChangePhonePresenter_MembersInjector;
import com.zennomex.renmevik.user.presenter.ForgetPresenter;
import com.zennomex.renmevik.user.presenter.ForgetPresenter_Factory;
import com.zennomex.renmevik.user.presenter.ForgetPresenter_MembersInjector;
import com.zennomex.renmevik.user.presenter.LoginPhonePresenter;
import com.zennomex.renmevik.user.presenter.LoginPhonePresenter_Factory;
import com.zennomex.renmevik.user.presenter.LoginPhonePresenter_MembersInjector;
import com.zennomex.renmevik.user.presenter.LoginPresenter;
import com.zennomex.renmevik.user.presenter.LoginPresenter_Factory;
import com.zennomex.renmevik.user.presenter.LoginPresenter_MembersInjector;
import com.zennomex.renmevik.user.presenter.LogoutPresenter;
import com.zennomex.renmevik.user.presenter.LogoutPresenter_Factory;
import com.zennomex.renmevik.user.presenter.LogoutPresenter_MembersInjector;
import com.zennomex.renmevik.user.presenter.ModifyAutographPresenter;
import com.zennomex.renmevik.user.presenter.ModifyAutographPresenter_Factory;
import com.zennomex.renmevik.user.presenter.ModifyAutographPresenter_MembersInjector;
import com.zennomex.renmevik.user.presenter.MyInfoPresenter;
import com.zennomex.renmevik.user.presenter.MyInfoPresenter_Factory;
import com.zennomex.renmevik.user.presenter.MyInfoPresenter_MembersInjector;
import com.zennomex.renmevik.user.presenter.PersonPerfectInformationPresenter;
import com.zennomex.renmevik.user.presenter.PersonPerfectInformationPresenter_Factory;
import com.zennomex.renmevik.user.presenter.PersonPerfectInformationPresenter_MembersInjector;
import com.zennomex.renmevik.user.presenter.RegisterPresenter;
import com.zennomex.renmevik.user.presenter.RegisterPresenter_Factory;
import com.zennomex.renmevik.user.presenter.RegisterPresenter_MembersInjector;
import com.zennomex.renmevik.user.presenter.ResetPasswordPresenter;
import com.zennomex.renmevik.user.presenter.ResetPasswordPresenter_Factory;
import com.zennomex.renmevik.user.presenter.ResetPasswordPresenter_MembersInjector;
import com.zennomex.renmevik.user.presenter.SettingPaymentPresenter;
import com.zennomex.renmevik.user.presenter.SettingPaymentPresenter_Factory;
import com.zennomex.renmevik.user.presenter.SettingPaymentPresenter_MembersInjector;
import com.zennomex.renmevik.user.presenter.UpdatePayPasswordPresenter;
import com.zennomex.renmevik.user.presenter.UpdatePayPasswordPresenter_Factory;
import com.zennomex.renmevik.user.presenter.UpdatePayPasswordPresenter_MembersInjector;
import com.zennomex.renmevik.user.service.UserService;
import com.zennomex.renmevik.user.service.impl.UserServiceImpl;
import com.zennomex.renmevik.user.service.impl.UserServiceImpl_Factory;
import com.zennomex.renmevik.user.service.impl.UserServiceImpl_MembersInjector;
import com.zennomex.renmevik.user.ui.activity.ChangePhoneActivity;
import com.zennomex.renmevik.user.ui.activity.ChangePhoneActivity_MembersInjector;
import com.zennomex.renmevik.user.ui.activity.ForgetActivity;
import com.zennomex.renmevik.user.ui.activity.ForgetActivity_MembersInjector;
import com.zennomex.renmevik.user.ui.activity.LoginActivity;
import com.zennomex.renmevik.user.ui.activity.LoginActivity_MembersInjector;
import com.zennomex.renmevik.user.ui.activity.LoginPhoneActivity;
import com.zennomex.renmevik.user.ui.activity.LogoutActivity;
import com.zennomex.renmevik.user.ui.activity.LogoutActivity_MembersInjector;
import com.zennomex.renmevik.user.ui.activity.ModifyAutographActivity;
import com.zennomex.renmevik.user.ui.activity.ModifyAutographActivity_MembersInjector;
import com.zennomex.renmevik.user.ui.activity.MyInfoActivity;
import com.zennomex.renmevik.user.ui.activity.MyInfoActivity_MembersInjector;
import com.zennomex.renmevik.user.ui.activity.PersonPerfectInformationActivity;
import com.zennomex.renmevik.user.ui.activity.PersonPerfectInformationActivity_MembersInjector;
import com.zennomex.renmevik.user.ui.activity.RegisterActivity;
import com.zennomex.renmevik.user.ui.activity.RegisterActivity_MembersInjector;
import com.zennomex.renmevik.user.ui.activity.ResetPasswordActivity;
import com.zennomex.renmevik.user.ui.activity.ResetPasswordActivity_MembersInjector;
import com.zennomex.renmevik.user.ui.activity.SettingPaymentActivity;
import com.zennomex.renmevik.user.ui.activity.SettingPaymentActivity_MembersInjector;
import com.zennomex.renmevik.user.ui.activity.UpdatePayPasswordActivity;
import com.zennomex.renmevik.user.ui.activity.UpdatePayPasswordActivity_MembersInjector;
import com.zennomex.renmevik.user.ui.activity.VerificationPayPhoneNumActivity;
import com.zennomex.renmevik.user.ui.activity.VerificationPayPhoneNumActivity_MembersInjector;
import com.zennomex.renmevik.user.ui.activity.VerificationPhoneNumActivity;
import com.zennomex.renmevik.user.ui.activity.VerificationPhoneNumActivity_MembersInjector;
import com.zennomex.renmevik.user.ui.fragment.LoginFragment;
import com.zennomex.renmevik.user.ui.fragment.LoginFragment_MembersInjector;
import com.zennomex.renmevik.user.ui.fragment.LoginPhoneFragment;
import com.zennomex.renmevik.user.ui.fragment.LoginPhoneFragment_MembersInjector;
import com.trello.rxlifecycle2.LifecycleProvider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each presenter has a MembersInjector, which fills its fields, paired with a Provider built from
 * that injector. The screen's own MembersInjector holds the presenter Provider, so injecting a
 * screen pulls a presenter through both.
 */
public final class DaggerUserComponent implements UserComponent {
  /**
   * Backed by ActivityLifecycleProvider, so every get() asks the ActivityComponent again rather
   * than holding a value fixed at build time.
   */
  private Provider<LifecycleProvider<?>> lifecycleProvider;

  private Provider<Context> contextProvider;

  /**
   * The implementation provider needs its members injector, and UserModule turns that provider
   * into the UserService provider that every presenter here receives.
   */
  private Provider<UserServiceImpl> userServiceImplProvider;

  private MembersInjector<UserServiceImpl> userServiceImplMembersInjector;

  private Provider<UserService> providesUserServiceProvider;

  private MembersInjector<LoginPresenter> loginPresenterMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<LogoutPresenter> logoutPresenterMembersInjector;

  private Provider<LogoutPresenter> logoutPresenterProvider;

  private MembersInjector<LogoutActivity> logoutActivityMembersInjector;

  private MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  private Provider<RegisterPresenter> registerPresenterProvider;

  private MembersInjector<RegisterActivity> registerActivityMembersInjector;

  private MembersInjector<ModifyAutographPresenter> modifyAutographPresenterMembersInjector;

  private Provider<ModifyAutographPresenter> modifyAutographPresenterProvider;

  private MembersInjector<ModifyAutographActivity> modifyAutographActivityMembersInjector;

  private MembersInjector<SettingPaymentPresenter> settingPaymentPresenterMembersInjector;

  private Provider<SettingPaymentPresenter> settingPaymentPresenterProvider;

  private MembersInjector<SettingPaymentActivity> settingPaymentActivityMembersInjector;

  /**
   * The upload chain mirrors the user chain but starts from the SubjoinRepository factory. Only
   * the PersonPerfectInformation and MyInfo presenter injectors consume it.
   */
  private Provider<UploadServiceImpl> uploadServiceImplProvider;

  private MembersInjector<UploadServiceImpl> uploadServiceImplMembersInjector;

  private Provider<UploadService> providesUploadServiceProvider;

  private MembersInjector<PersonPerfectInformationPresenter>
      personPerfectInformationPresenterMembersInjector;

  private Provider<PersonPerfectInformationPresenter> personPerfectInformationPresenterProvider;

  private MembersInjector<PersonPerfectInformationActivity>
      personPerfectInformationActivityMembersInjector;

  private MembersInjector<ForgetPresenter> forgetPresenterMembersInjector;

  private Provider<ForgetPresenter> forgetPresenterProvider;

  private MembersInjector<ForgetActivity> forgetActivityMembersInjector;

  private MembersInjector<MyInfoPresenter> myInfoPresenterMembersInjector;

  private Provider<MyInfoPresenter> myInfoPresenterProvider;

  private MembersInjector<MyInfoActivity> myInfoActivityMembersInjector;

  private MembersInjector<ResetPasswordPresenter> resetPasswordPresenterMembersInjector;

  private Provider<ResetPasswordPresenter> resetPasswordPresenterProvider;

  private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

  private MembersInjector<ChangePhonePresenter> changePhonePresenterMembersInjector;

  /**
   * Three activity injectors share this one provider: ChangePhoneActivity,
   * VerificationPayPhoneNumActivity and VerificationPhoneNumActivity.
   */
  private Provider<ChangePhonePresenter> changePhonePresenterProvider;

  private MembersInjector<ChangePhoneActivity> changePhoneActivityMembersInjector;

  private MembersInjector<VerificationPayPhoneNumActivity>
      verificationPayPhoneNumActivityMembersInjector;

  private MembersInjector<VerificationPhoneNumActivity> verificationPhoneNumActivityMembersInjector;

  private MembersInjector<UpdatePayPasswordPresenter> updatePayPasswordPresenterMembersInjector;

  private Provider<UpdatePayPasswordPresenter> updatePayPasswordPresenterProvider;

  private MembersInjector<UpdatePayPasswordActivity> updatePayPasswordActivityMembersInjector;

  private MembersInjector<LoginPhonePresenter> loginPhonePresenterMembersInjector;

  private Provider<LoginPhonePresenter> loginPhonePresenterProvider;

  private MembersInjector<LoginPhoneFragment> loginPhoneFragmentMembersInjector;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  /**
   * Private, so Builder.build is the only way in, and build has already checked that
   * activityComponent is set and that both modules are non-null.
   */
  private DaggerUserComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters throughout: every create call receives the current value of a field, so each
   * field must be assigned before any line that passes it on. If a line moved above the assignment
   * it reads, null would be captured and the failure would only show up at injection time.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Both adapters keep a reference to the ActivityComponent itself, not to values read from it.
    // This means lifecycle and context are fetched again at each use.
    this.lifecycleProvider = new ActivityLifecycleProvider(builder.activityComponent);

    this.contextProvider = new ActivityContextProvider(builder.activityComponent);

    // The user chain starts here. The repository factory feeds the service implementation's
    // injector, which feeds its factory, which UserModule wraps using builder.userModule.
    this.userServiceImplMembersInjector =
        UserServiceImpl_MembersInjector.create(UserRepository_Factory.create());

    this.userServiceImplProvider = UserServiceImpl_Factory.create(userServiceImplMembersInjector);

    this.providesUserServiceProvider =
        UserModule_ProvidesUserServiceFactory.create(builder.userModule, userServiceImplProvider);

    // Arguments follow the parameter order of this injector's create method: lifecycle, context,
    // then user service. Most presenter injectors below use the same three.
    this.loginPresenterMembersInjector =
        LoginPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providesUserServiceProvider);

    // The factory takes the members injector so that the presenter it returns has its fields
    // already filled.
    this.loginPresenterProvider = LoginPresenter_Factory.create(loginPresenterMembersInjector);

    // LoginFragment further down receives this same loginPresenterProvider, so both screens draw
    // presenters from one source.
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);

    this.logoutPresenterMembersInjector =
        LogoutPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providesUserServiceProvider);

    this.logoutPresenterProvider = LogoutPresenter_Factory.create(logoutPresenterMembersInjector);

    this.logoutActivityMembersInjector =
        LogoutActivity_MembersInjector.create(logoutPresenterProvider);

    this.registerPresenterMembersInjector =
        RegisterPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providesUserServiceProvider);

    this.registerPresenterProvider =
        RegisterPresenter_Factory.create(registerPresenterMembersInjector);

    this.registerActivityMembersInjector =
        RegisterActivity_MembersInjector.create(registerPresenterProvider);

    this.modifyAutographPresenterMembersInjector =
        ModifyAutographPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providesUserServiceProvider);

    this.modifyAutographPresenterProvider =
        ModifyAutographPresenter_Factory.create(modifyAutographPresenterMembersInjector);

    this.modifyAutographActivityMembersInjector =
        ModifyAutographActivity_MembersInjector.create(modifyAutographPresenterProvider);

    this.settingPaymentPresenterMembersInjector =
        SettingPaymentPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providesUserServiceProvider);

    this.settingPaymentPresenterProvider =
        SettingPaymentPresenter_Factory.create(settingPaymentPresenterMembersInjector);

    this.settingPaymentActivityMembersInjector =
        SettingPaymentActivity_MembersInjector.create(settingPaymentPresenterProvider);

    // The same three-step pattern as the user chain, built only now because the
    // PersonPerfectInformation injector just below is its first consumer.
    this.uploadServiceImplMembersInjector =
        UploadServiceImpl_MembersInjector.create(SubjoinRepository_Factory.create());

    this.uploadServiceImplProvider =
        UploadServiceImpl_Factory.create(uploadServiceImplMembersInjector);

    // builder.uploadModule is never null here, because build replaces a missing module with a new
    // UploadModule before the constructor runs.
    this.providesUploadServiceProvider =
        UploadModule_ProvidesUploadServiceFactory.create(
            builder.uploadModule, uploadServiceImplProvider);

    // This presenter takes four providers, with the user service before the upload service.
    this.personPerfectInformationPresenterMembersInjector =
        PersonPerfectInformationPresenter_MembersInjector.create(
            lifecycleProvider,
            contextProvider,
            providesUserServiceProvider,
            providesUploadServiceProvider);

    this.personPerfectInformationPresenterProvider =
        PersonPerfectInformationPresenter_Factory.create(
            personPerfectInformationPresenterMembersInjector);

    this.personPerfectInformationActivityMembersInjector =
        PersonPerfectInformationActivity_MembersInjector.create(
            personPerfectInformationPresenterProvider);

    this.forgetPresenterMembersInjector =
        ForgetPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providesUserServiceProvider);

    this.forgetPresenterProvider = ForgetPresenter_Factory.create(forgetPresenterMembersInjector);

    this.forgetActivityMembersInjector =
        ForgetActivity_MembersInjector.create(forgetPresenterProvider);

    // MyInfo's injector takes the upload service before the user service, the reverse of
    // PersonPerfectInformation above, because each create method fixes its own parameter order.
    this.myInfoPresenterMembersInjector =
        MyInfoPresenter_MembersInjector.create(
            lifecycleProvider,
            contextProvider,
            providesUploadServiceProvider,
            providesUserServiceProvider);

    this.myInfoPresenterProvider = MyInfoPresenter_Factory.create(myInfoPresenterMembersInjector);

    this.myInfoActivityMembersInjector =
        MyInfoActivity_MembersInjector.create(myInfoPresenterProvider);

    this.resetPasswordPresenterMembersInjector =
        ResetPasswordPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providesUserServiceProvider);

    this.resetPasswordPresenterProvider =
        ResetPasswordPresenter_Factory.create(resetPasswordPresenterMembersInjector);

    this.resetPasswordActivityMembersInjector =
        ResetPasswordActivity_MembersInjector.create(resetPasswordPresenterProvider);

    this.changePhonePresenterMembersInjector =
        ChangePhonePresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providesUserServiceProvider);

    this.changePhonePresenterProvider =
        ChangePhonePresenter_Factory.create(changePhonePresenterMembersInjector);

    this.changePhoneActivityMembersInjector =
        ChangePhoneActivity_MembersInjector.create(changePhonePresenterProvider);

    // Both verification activity injectors reuse changePhonePresenterProvider and have no
    // presenter of their own.
    this.verificationPayPhoneNumActivityMembersInjector =
        VerificationPayPhoneNumActivity_MembersInjector.create(changePhonePresenterProvider);

    this.verificationPhoneNumActivityMembersInjector =
        VerificationPhoneNumActivity_MembersInjector.create(changePhonePresenterProvider);

    this.updatePayPasswordPresenterMembersInjector =
        UpdatePayPasswordPresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providesUserServiceProvider);

    this.updatePayPasswordPresenterProvider =
        UpdatePayPasswordPresenter_Factory.create(updatePayPasswordPresenterMembersInjector);

    this.updatePayPasswordActivityMembersInjector =
        UpdatePayPasswordActivity_MembersInjector.create(updatePayPasswordPresenterProvider);

    this.loginPhonePresenterMembersInjector =
        LoginPhonePresenter_MembersInjector.create(
            lifecycleProvider, contextProvider, providesUserServiceProvider);

    this.loginPhonePresenterProvider =
        LoginPhonePresenter_Factory.create(loginPhonePresenterMembersInjector);

    this.loginPhoneFragmentMembersInjector =
        LoginPhoneFragment_MembersInjector.create(loginPhonePresenterProvider);

    // The last assignment; it reuses the login presenter provider built near the top.
    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(loginPresenterProvider);
  }

  /**
   * Every inject method delegates to a single injector field set in initialize. A screen gets its
   * presenter only if this inject call runs, so a screen whose inject call is skipped keeps
   * unfilled fields.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(LoginPhoneActivity loginPhoneActivity) {
    // The no-op injector leaves every field of LoginPhoneActivity untouched, so this call has no
    // effect on the activity.
    MembersInjectors.<LoginPhoneActivity>noOp().injectMembers(loginPhoneActivity);
  }

  @Override
  public void inject(LogoutActivity logoutActivity) {
    logoutActivityMembersInjector.injectMembers(logoutActivity);
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    registerActivityMembersInjector.injectMembers(registerActivity);
  }

  @Override
  public void inject(ModifyAutographActivity modifyAutographActivity) {
    modifyAutographActivityMembersInjector.injectMembers(modifyAutographActivity);
  }

  @Override
  public void inject(SettingPaymentActivity settingPaymentActivity) {
    settingPaymentActivityMembersInjector.injectMembers(settingPaymentActivity);
  }

  @Override
  public void inject(PersonPerfectInformationActivity personPerfectInformationActivity) {
    personPerfectInformationActivityMembersInjector.injectMembers(personPerfectInformationActivity);
  }

  @Override
  public void inject(ForgetActivity forgetActivity) {
    forgetActivityMembersInjector.injectMembers(forgetActivity);
  }

  @Override
  public void inject(MyInfoActivity myInfoActivity) {
    myInfoActivityMembersInjector.injectMembers(myInfoActivity);
  }

  @Override
  public void inject(ResetPasswordActivity resetPasswordActivity) {
    resetPasswordActivityMembersInjector.injectMembers(resetPasswordActivity);
  }

  @Override
  public void inject(ChangePhoneActivity changePhoneActivity) {
    changePhoneActivityMembersInjector.injectMembers(changePhoneActivity);
  }

  /**
   * The activity gets its presenter from changePhonePresenterProvider, as set in initialize.
   */
  @Override
  public void inject(VerificationPayPhoneNumActivity verificationPayPhoneNumActivity) {
    verificationPayPhoneNumActivityMembersInjector.injectMembers(verificationPayPhoneNumActivity);
  }

  @Override
  public void inject(VerificationPhoneNumActivity verificationPhoneNumActivity) {
    verificationPhoneNumActivityMembersInjector.injectMembers(verificationPhoneNumActivity);
  }

  @Override
  public void inject(UpdatePayPasswordActivity updatePayPasswordActivity) {
    updatePayPasswordActivityMembersInjector.injectMembers(updatePayPasswordActivity);
  }

  /**
   * The fragment is wired to the login-phone presenter chain, which is separate from the one used
   * by LoginFragment.
   */
  @Override
  public void inject(LoginPhoneFragment loginPhoneFragment) {
    loginPhoneFragmentMembersInjector.injectMembers(loginPhoneFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  /**
   * The two module fields may stay unset and get defaults at build time. activityComponent has no
   * default and must be supplied.
   */
  public static final class Builder {
    private UserModule userModule;

    private UploadModule uploadModule;

    private ActivityComponent activityComponent;

    private Builder() {}

    /**
     * Each call creates a new component, but all components built from one Builder share the same
     * module and ActivityComponent instances. Calling build twice without setters, for example,
     * gives two graphs using the same default UserModule created on the first call.
     */
    public UserComponent build() {
      // A null module is replaced with a no-argument instance and stored back on the Builder, so
      // later builds reuse it.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (uploadModule == null) {
        this.uploadModule = new UploadModule();
      }
      // The check fails only when the setter was never called, because the setter itself rejects
      // null.
      if (activityComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUserComponent(this);
    }

    public Builder userModule(UserModule userModule) {
      // checkNotNull throws on null at once, so passing null cannot clear a module and fall back
      // to the default.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder uploadModule(UploadModule uploadModule) {
      this.uploadModule = Preconditions.checkNotNull(uploadModule);
      return this;
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }
  }

  /**
   * Adapts the component method lifecycleProvider() to the Provider interface consumed by the
   * presenter injectors.
   */
  private static class ActivityLifecycleProvider implements Provider<LifecycleProvider<?>> {
    private final ActivityComponent activityComponent;

    /**
     * Receives builder.activityComponent, which build has already checked is non-null.
     */
    ActivityLifecycleProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public LifecycleProvider<?> get() {
      // The component is called on every get(). If it ever returns null, the call fails here with
      // this message instead of passing null to a presenter.
      return Preconditions.checkNotNull(
          activityComponent.lifecycleProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adapter pattern as ActivityLifecycleProvider, used for the Context.
   */
  private static class ActivityContextProvider implements Provider<Context> {
    private final ActivityComponent activityComponent;

    ActivityContextProvider(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Context get() {
      // Like the lifecycle adapter, this asks the component each time and rejects a null Context
      // with the same message.
      return Preconditions.checkNotNull(
          activityComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
