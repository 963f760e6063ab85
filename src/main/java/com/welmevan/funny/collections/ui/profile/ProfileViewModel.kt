/*
 * Injectable view model that receives a mobile id string and an ApiClient through its constructor
 * and keeps both as private fields.
 */
package com.welmevan.funny.collections.ui.profile

import app.ui.base.BaseViewModel
import com.welmevan.funny.collections.data.network.ApiClient
import javax.inject.Inject

class ProfileViewModel @Inject constructor(
    private val mobileId: String,
    private val apiClient: ApiClient,
): BaseViewModel()
