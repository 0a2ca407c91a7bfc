/*
 * A dialog that adds nothing to its base class except the EDialogLoadingBinding layout type.
 */
package com.solnetix.cheng.extra.dialog

import com.solnetix.cheng.extra.base.ViewBindingAlertDialog
import com.solnetix.cheng.extra.databinding.EDialogLoadingBinding

class LoadingDialog : ViewBindingAlertDialog<EDialogLoadingBinding>()
