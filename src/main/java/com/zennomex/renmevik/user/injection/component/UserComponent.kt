/*
 * Dagger component that fills the @Inject fields of the user-account screens, drawing bindings
 * from UserModule and UploadModule plus whatever ActivityComponent exposes, all under
 * UserComponentScope. A screen builds this component and calls the matching inject overload before
 * it uses injected members such as its presenter. Each presenter is created through its @Inject
 * constructor, and its own @Inject fields, such as UserService, are filled in the same pass.
 */
package com.zennomex.renmevik.user.injection.component

import com.zennomex.renmevik.base.injection.UserComponentScope
import com.zennomex.renmevik.base.injection.component.ActivityComponent
import com.zennomex.renmevik.tingche.subjoin.injection.module.UploadModule
import com.zennomex.renmevik.user.injection.module.UserModule
import com.zennomex.renmevik.user.ui.activity.ChangePhoneActivity
import com.zennomex.renmevik.user.ui.activity.ForgetActivity
import com.zennomex.renmevik.user.ui.activity.LoginActivity
import com.zennomex.renmevik.user.ui.activity.LoginPhoneActivity
import com.zennomex.renmevik.user.ui.activity.LogoutActivity
import com.zennomex.renmevik.user.ui.activity.ModifyAutographActivity
import com.zennomex.renmevik.user.ui.activity.MyInfoActivity
import com.zennomex.renmevik.user.ui.activity.PersonPerfectInformationActivity
import com.zennomex.renmevik.user.ui.activity.RegisterActivity
import com.zennomex.renmevik.user.ui.activity.ResetPasswordActivity
import com.zennomex.renmevik.user.ui.activity.SettingPaymentActivity
import com.zennomex.renmevik.user.ui.activity.UpdatePayPasswordActivity
import com.zennomex.renmevik.user.ui.activity.VerificationPayPhoneNumActivity
import com.zennomex.renmevik.user.ui.activity.VerificationPhoneNumActivity
import com.zennomex.renmevik.user.ui.fragment.LoginFragment
import com.zennomex.renmevik.user.ui.fragment.LoginPhoneFragment

import dagger.Component

@UserComponentScope
@Component(dependencies = [(ActivityComponent::class)], modules = [(UserModule::class),(UploadModule::class)])
interface UserComponent {
    /**
     * Dagger picks the overload by the argument's static type and injects only the fields that
     * type and its superclasses declare, so each new screen needs its own overload here.
     */
    fun inject(mActivity: LoginActivity)
    fun inject(mActivity: LoginPhoneActivity)
    fun inject(mActivity: RegisterActivity)
    fun inject(mActivity: ForgetActivity)
    fun inject(mActivity: LogoutActivity)
    fun inject(mActivity: ChangePhoneActivity)
    fun inject(mActivity: MyInfoActivity)
    fun inject(mActivity: ModifyAutographActivity)
    fun inject(mActivity: PersonPerfectInformationActivity)
    fun inject(mActivity: ResetPasswordActivity)
    fun inject(mActivity: VerificationPhoneNumActivity)
    fun inject(mActivity: VerificationPayPhoneNumActivity)
    fun inject(mActivity: UpdatePayPasswordActivity)
    fun inject(mActivity: SettingPaymentActivity)

    /**
     * Fragments are injected the same way, so a new fragment type also needs its own overload.
     */
    fun inject(mFragment: LoginFragment)
    fun inject(mFragment: LoginPhoneFragment)

}
