package app.util

import android.content.Context
import android.content.res.Configuration
import com.melbeto.file.sharing.model.LanguageModel
import com.melbeto.shareany.sharefile.R
import java.util.Locale

/** The languages offered on the language screen, and the saved choice applied to a context. */
object LanguageUtils {

    /** Marks the entry whose code is the saved `system_language` ("en" when none is saved). */
    fun getLanguageList(): ArrayList<LanguageModel> {
        val systemLanguage = PrefsHelper.getString("system_language", "en")
        return arrayListOf(
            LanguageModel(R.drawable.img_lang_eng, R.string.txt_lang_eng, R.string.txt_code_eng, systemLanguage == "en"),
            LanguageModel(R.drawable.img_lang_vie, R.string.txt_lang_vie, R.string.txt_code_vie, systemLanguage == "vi"),
            LanguageModel(R.drawable.img_lang_kor, R.string.txt_lang_kor, R.string.txt_code_kor, systemLanguage == "ko"),
            LanguageModel(R.drawable.img_lang_fra, R.string.txt_lang_fra, R.string.txt_code_fra, systemLanguage == "fr"),
            LanguageModel(R.drawable.img_lang_ita, R.string.txt_lang_ita, R.string.txt_code_ita, systemLanguage == "it"),
            LanguageModel(R.drawable.img_lang_spa, R.string.txt_lang_spa, R.string.txt_code_spa, systemLanguage == "es"),
            LanguageModel(R.drawable.img_lang_hin, R.string.txt_lang_hin, R.string.txt_code_hin, systemLanguage == "hi"),
        )
    }

    /** Returns [base] wrapped in the saved `system_language` locale ("en" when none is saved). */
    fun applyLanguage(base: Context): Context {
        val config = Configuration(base.resources.configuration)
        config.setLocale(Locale(PrefsHelper.getString("system_language", "en")))
        return base.createConfigurationContext(config)
    }
}
