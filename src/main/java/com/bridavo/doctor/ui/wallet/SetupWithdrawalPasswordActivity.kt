package com.bridavo.doctor.ui.wallet

import com.bridavo.doctor.ui.password.SetupPasswordActivity

/** Sets the withdrawal (pay) password: SetupPasswordActivity with no type. */
class SetupWithdrawalPasswordActivity : SetupPasswordActivity()
