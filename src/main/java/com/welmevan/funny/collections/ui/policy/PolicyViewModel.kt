/*
 * Declares an injectable view model that adds nothing to BaseViewModel.
 */
package com.welmevan.funny.collections.ui.policy

import app.ui.base.BaseViewModel
import javax.inject.Inject

class PolicyViewModel @Inject constructor(): BaseViewModel()
