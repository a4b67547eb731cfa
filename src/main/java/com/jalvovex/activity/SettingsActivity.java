/*
 * Keeps a settings screen for a model runner in step with SharedPreferences. The screen has one
 * list of pre-installed presets and separate fields for model, label and image paths, CPU threads,
 * power mode, input colour format, shape, mean, std and score threshold. onCreate loads the XML,
 * builds parallel preset lists in which one index describes one preset, and looks up every
 * preference. onResume registers the change listener and calls updatePreferences, and every later
 * change runs it again. With custom settings off, the chosen preset's values are copied into the
 * separate keys and those fields are disabled; with them on, the fields can be edited and show
 * what is stored. onPause removes the listener.
 */
package com.jalvovex.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;

import androidx.appcompat.app.ActionBar;

import com.jalvovex.R;
import com.jalvovex.ocr.AppCompatPreferenceActivity;
import com.jalvovex.ocr.Utils;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatPreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * These stay null until onCreate looks them up, so updatePreferences must not run before
     * onCreate.
     */
    public ListPreference preInstalledModelPref = null;
    public CheckBoxPreference enableCustomPref = null;
    public EditTextPreference modelPathPref = null;
    public EditTextPreference labelPathPref = null;
    public ListPreference imagePathPref = null;
    public ListPreference cpuThreadNumPref = null;
    public ListPreference cpuPowerModePref = null;
    public ListPreference inputColorFormatPref = null;
    public EditTextPreference inputShapePref = null;
    public EditTextPreference inputMeanPref = null;
    public EditTextPreference inputStdPref = null;
    public EditTextPreference scoreThresholdPref = null;
    /**
     * Parallel lists in which the same index describes one preset; onCreate fills each with one
     * entry built from the matching default string.
     */
    public List<String> modelPaths = null;
    public List<String> labelPaths = null;
    public List<String> imagePaths = null;
    public List<String> inputShapes = null;
    public List<String> cpuThreadNums = null;
    public List<String> cpuPowerModes = null;
    public List<String> inputColorFormats = null;
    public List<String> inputMeans = null;
    public List<String> inputStds = null;
    public List<String> scoreThresholds = null;

    /**
     * Copies preset values when needed, sets which fields can be edited, then reloads every stored
     * value into its preference's text or value and summary.
     */
    public final void updatePreferences() {
        SharedPreferences sharedPreferences = getPreferenceScreen().getSharedPreferences();
        boolean enableCustomSettings = sharedPreferences.getBoolean(getString(R.string.ENABLE_CUSTOM_SETTINGS_KEY), false);
        String modelPath = sharedPreferences.getString(getString(R.string.CHOOSE_PRE_INSTALLED_MODEL_KEY), getString(R.string.MODEL_PATH_DEFAULT));
        // findIndexOfValue returns -1 when the stored path is not an entry value; then nothing is
        // copied and the preset summary is left as it was, and with one preset only index 0 passes
        // the check.
        int modelIdx = preInstalledModelPref.findIndexOfValue(modelPath);
        if (modelIdx >= 0 && modelIdx < modelPaths.size()) {
            if (!enableCustomSettings) {
                // These writes happen while the listener from onResume is registered, so they can
                // call back into onSharedPreferenceChanged and this method again; a second pass
                // writes the same values.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(getString(R.string.MODEL_PATH_KEY), modelPaths.get(modelIdx));
                editor.putString(getString(R.string.LABEL_PATH_KEY), labelPaths.get(modelIdx));
                editor.putString(getString(R.string.IMAGE_PATH_KEY), imagePaths.get(modelIdx));
                editor.putString(getString(R.string.CPU_THREAD_NUM_KEY), cpuThreadNums.get(modelIdx));
                editor.putString(getString(R.string.CPU_POWER_MODE_KEY), cpuPowerModes.get(modelIdx));
                editor.putString(getString(R.string.INPUT_COLOR_FORMAT_KEY), inputColorFormats.get(modelIdx));
                editor.putString(getString(R.string.INPUT_SHAPE_KEY), inputShapes.get(modelIdx));
                editor.putString(getString(R.string.INPUT_MEAN_KEY), inputMeans.get(modelIdx));
                editor.putString(getString(R.string.INPUT_STD_KEY), inputStds.get(modelIdx));
                editor.putString(getString(R.string.SCORE_THRESHOLD_KEY), scoreThresholds.get(modelIdx));
                // apply updates the in-memory preferences at once, so the reads further down
                // already see the copied preset values.
                editor.apply();
            }
            preInstalledModelPref.setSummary(modelPath);
        }
        // Runs whether or not a preset matched, so the editable state always follows the stored
        // switch.
        enableCustomPref.setChecked(enableCustomSettings);
        modelPathPref.setEnabled(enableCustomSettings);
        labelPathPref.setEnabled(enableCustomSettings);
        imagePathPref.setEnabled(enableCustomSettings);
        cpuThreadNumPref.setEnabled(enableCustomSettings);
        cpuPowerModePref.setEnabled(enableCustomSettings);
        inputColorFormatPref.setEnabled(enableCustomSettings);
        inputShapePref.setEnabled(enableCustomSettings);
        inputMeanPref.setEnabled(enableCustomSettings);
        inputStdPref.setEnabled(enableCustomSettings);
        scoreThresholdPref.setEnabled(enableCustomSettings);

        // Reads again after the possible copy so the fields show either the preset's values or the
        // user's custom ones, falling back to the default strings for missing keys.
        modelPath = sharedPreferences.getString(getString(R.string.MODEL_PATH_KEY), getString(R.string.MODEL_PATH_DEFAULT));
        String labelPath = sharedPreferences.getString(getString(R.string.LABEL_PATH_KEY), getString(R.string.LABEL_PATH_DEFAULT));
        String imagePath = sharedPreferences.getString(getString(R.string.IMAGE_PATH_KEY), getString(R.string.IMAGE_PATH_DEFAULT));
        String cpuThreadNum = sharedPreferences.getString(getString(R.string.CPU_THREAD_NUM_KEY), getString(R.string.CPU_THREAD_NUM_DEFAULT));
        String cpuPowerMode = sharedPreferences.getString(getString(R.string.CPU_POWER_MODE_KEY), getString(R.string.CPU_POWER_MODE_DEFAULT));
        String inputColorFormat = sharedPreferences.getString(getString(R.string.INPUT_COLOR_FORMAT_KEY), getString(R.string.INPUT_COLOR_FORMAT_DEFAULT));
        String inputShape = sharedPreferences.getString(getString(R.string.INPUT_SHAPE_KEY), getString(R.string.INPUT_SHAPE_DEFAULT));
        String inputMean = sharedPreferences.getString(getString(R.string.INPUT_MEAN_KEY), getString(R.string.INPUT_MEAN_DEFAULT));
        String inputStd = sharedPreferences.getString(getString(R.string.INPUT_STD_KEY), getString(R.string.INPUT_STD_DEFAULT));
        String scoreThreshold = sharedPreferences.getString(getString(R.string.SCORE_THRESHOLD_KEY), getString(R.string.SCORE_THRESHOLD_DEFAULT));

        modelPathPref.setSummary(modelPath);
        modelPathPref.setText(modelPath);
        labelPathPref.setSummary(labelPath);
        labelPathPref.setText(labelPath);
        imagePathPref.setSummary(imagePath);
        imagePathPref.setValue(imagePath);
        cpuThreadNumPref.setValue(cpuThreadNum);
        cpuThreadNumPref.setSummary(cpuThreadNum);
        cpuPowerModePref.setValue(cpuPowerMode);
        cpuPowerModePref.setSummary(cpuPowerMode);
        inputColorFormatPref.setValue(inputColorFormat);
        inputColorFormatPref.setSummary(inputColorFormat);
        inputShapePref.setSummary(inputShape);
        inputShapePref.setText(inputShape);
        inputMeanPref.setSummary(inputMean);
        inputMeanPref.setText(inputMean);
        inputStdPref.setSummary(inputStd);
        inputStdPref.setText(inputStd);
        scoreThresholdPref.setText(scoreThreshold);
        scoreThresholdPref.setSummary(scoreThreshold);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        modelPaths = new ArrayList<String>();
        labelPaths = new ArrayList<String>();
        imagePaths = new ArrayList<String>();
        inputShapes = new ArrayList<String>();
        cpuThreadNums = new ArrayList<String>();
        cpuPowerModes = new ArrayList<String>();
        inputColorFormats = new ArrayList<String>();
        inputMeans = new ArrayList<String>();
        inputStds = new ArrayList<String>();
        scoreThresholds = new ArrayList<String>();
        modelPaths.add(getString(R.string.MODEL_PATH_DEFAULT));
        labelPaths.add(getString(R.string.LABEL_PATH_DEFAULT));
        imagePaths.add(getString(R.string.IMAGE_PATH_DEFAULT));
        cpuThreadNums.add(getString(R.string.CPU_THREAD_NUM_DEFAULT));
        cpuPowerModes.add(getString(R.string.CPU_POWER_MODE_DEFAULT));
        inputColorFormats.add(getString(R.string.INPUT_COLOR_FORMAT_DEFAULT));
        inputShapes.add(getString(R.string.INPUT_SHAPE_DEFAULT));
        inputMeans.add(getString(R.string.INPUT_MEAN_DEFAULT));
        inputStds.add(getString(R.string.INPUT_STD_DEFAULT));
        scoreThresholds.add(getString(R.string.SCORE_THRESHOLD_DEFAULT));

        preInstalledModelPref = (ListPreference) findPreference(getString(R.string.CHOOSE_PRE_INSTALLED_MODEL_KEY));
        // Display names are the text after the last "/", for example "models/det" shows as "det";
        // a path with no "/" shows whole, because lastIndexOf gives -1 and the substring starts at
        // 0.
        String[] modelNames = new String[modelPaths.size()];
        for (int i = 0; i < modelPaths.size(); i++) {
            modelNames[i] = modelPaths.get(i).substring(modelPaths.get(i).lastIndexOf("/") + 1);
        }
        preInstalledModelPref.setEntries(modelNames);
        // Entry values are the full paths, which is what updatePreferences matches the stored
        // choice against.
        preInstalledModelPref.setEntryValues(modelPaths.toArray(new String[modelPaths.size()]));
        enableCustomPref = (CheckBoxPreference) findPreference(getString(R.string.ENABLE_CUSTOM_SETTINGS_KEY));
        modelPathPref = (EditTextPreference) findPreference(getString(R.string.MODEL_PATH_KEY));
        // The title shows the SD card directory from Utils, where custom paths are expected to be
        // looked up.
        modelPathPref.setTitle("Model Path (SDCard: " + Utils.getSDCardDirectory() + ")");
        labelPathPref = (EditTextPreference) findPreference(getString(R.string.LABEL_PATH_KEY));
        imagePathPref = (ListPreference) findPreference(getString(R.string.IMAGE_PATH_KEY));
        cpuThreadNumPref = (ListPreference) findPreference(getString(R.string.CPU_THREAD_NUM_KEY));
        cpuPowerModePref = (ListPreference) findPreference(getString(R.string.CPU_POWER_MODE_KEY));
        inputColorFormatPref = (ListPreference) findPreference(getString(R.string.INPUT_COLOR_FORMAT_KEY));
        inputShapePref = (EditTextPreference) findPreference(getString(R.string.INPUT_SHAPE_KEY));
        inputMeanPref = (EditTextPreference) findPreference(getString(R.string.INPUT_MEAN_KEY));
        inputStdPref = (EditTextPreference) findPreference(getString(R.string.INPUT_STD_KEY));
        scoreThresholdPref = (EditTextPreference) findPreference(getString(R.string.SCORE_THRESHOLD_KEY));
    }


    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before the refresh so that the writes made by updatePreferences also reach
        // this listener.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        updatePreferences();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The key comes straight from the preferences framework, so it is compared with the
        // resource string rather than a constant.
        if (key.equals(getString(R.string.CHOOSE_PRE_INSTALLED_MODEL_KEY))) {
            // Picking a pre-installed model turns custom settings off
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(getString(R.string.ENABLE_CUSTOM_SETTINGS_KEY), false);
            // commit writes at once, so updatePreferences below reads custom settings as off; the
            // change to that key can also trigger this callback once more.
            editor.commit();
        }
        updatePreferences();
    }
}
