package com.branelor.auth.login.ui.adapters

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/** One selectable country: its name, dialling code (e.g. "+1") and flag drawable. */
@Parcelize
data class CountryCode(
    val name: String,
    val countryCodeNumber: String,
    @DrawableRes val flagDrawable: Int,
) : Parcelable
