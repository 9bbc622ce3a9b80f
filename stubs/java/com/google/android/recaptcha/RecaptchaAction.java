// Stand-in for reCAPTCHA's action (the recaptcha library is not served): the app only passes it on.
package com.google.android.recaptcha;

public final class RecaptchaAction {
}
