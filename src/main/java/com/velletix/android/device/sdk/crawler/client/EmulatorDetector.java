/*
 * Looks for files that specific Android emulators leave on the system and data partitions and
 * records which emulators were found. collectPaths builds candidate paths under the root and data
 * directories and checks each for existence. It hands each existing path to matchEmulator, which
 * maps it by substring to an emulator key with the value "1". getResults returns that map, which
 * stays empty until collectPaths has run.
 */
package com.velletix.android.device.sdk.crawler.client;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * bluestacks: `bluestacks`
 * <p>
 * 海马玩：`haimawan`
 * <p>
 * 天天模拟器：`tiantian`
 * <p>
 * 夜神：`yeshen`
 * <p>
 * mumu： `mumu `
 * <p>
 * 逍遥："xiaoyao"
 * <p>
 * genymotion: `genyMotion`
 * <p>
 * 文卓爷 ： `wenzhuoye`
 * <p>
 * yuansheng: `yuansheng`
 * <p>
 * 易玩： `yiwan`
 * <p>
 * 星星助手 : `xingxingzhushou`
 * <p>
 * 小皮：`xiaopi`
 */

public class EmulatorDetector {

    private final Context context;

    /**
     * collectPaths appends to this list on every call and never clears it, so a second call checks
     * every path twice.
     */
    private List<String> paths;

    /**
     * Maps emulator key to "1" for each emulator with at least one file found; keys are written as
     * they appear in matchEmulator, e.g. "mumu " with its trailing space.
     */
    private HashMap<String, String> results;

    public EmulatorDetector(Context context) {
        this.context = context;
        paths = new ArrayList<>();
        results = new HashMap<>();
    }

    /**
     * A path that does not exist records nothing.
     */
    private void checkPath(int index, String path) {
        File file = new File(path);
        if (file.exists()) {
            matchEmulator(index, path);
        }
    }

    /**
     * Branches are tried in order and the first substring match wins; several files map to the
     * same key, and a repeated put leaves that key at "1".
     */
    private void matchEmulator(int index, String vm) {
        if (vm.contains("/bin/qemu-props")) {
            results.put("yuansheng", "1");
        } else if (vm.contains("/data/.bluestacks.prop")) {
            results.put("bluestacks", "1");
        } else if (vm.contains("/bin/nemuVM-prop")) {
            results.put("mumu ", "1");
        } else if (vm.contains("/bin//data/.bluestacks.prop")) {
            results.put("bluestacks", "1");
        } else if (vm.contains("/app-lib/com.bluestacks.home")) {
            results.put("bluestacks", "1");
        } else if (vm.contains("/bin/droid4x-prop")) {
            results.put("haimawan", "1");
        } else if (vm.contains("/bin/nox-prop")) {
            results.put("yeshen", "1");
        } else if (vm.contains("/bin/noxscreen")) {
            results.put("yeshen", "1");
        } else if (vm.contains("/bin/microvirt-prop")) {
            results.put("xiaoyao", "1");
        } else if (vm.contains("/bin/microvirtd")) {
            results.put("xiaoyao", "1");
        } else if (vm.contains("/bin/ttVM-prop")) {
            results.put("tiantian", "1");
        } else if (vm.contains("/bin/windroyed")) {
            results.put("wenzhuoye", "1");
        } else if (vm.contains("/bin/genymotion-vbox-sf")) {
            results.put("genyMotion", "1");
        } else if (vm.contains("/bin/yiwan-prop")) {
            results.put("yiwan", "1");
        } else if (vm.contains("/bin/xxkmsg")) {
            results.put("xingxingzhushou", "1");
        } else if (vm.contains("/bin/xiaopiVM-prop")) {
            results.put("xiaopi", "1");
        }


    }

    /**
     * 获取检测到信息
     */
    public HashMap<String, String> getResults() {
        return results;
    }

    /**
     * Returns this so a call can be chained, e.g. new
     * EmulatorDetector(ctx).collectPaths().getResults().
     */
    public EmulatorDetector collectPaths() {
        // The bare root directory path matches none of the substrings in matchEmulator, so it adds
        // no entry even when it exists.
        paths.add(Environment.getRootDirectory().getPath());
        paths.add(Environment.getRootDirectory().getPath() + "/bin/qemu-props");
        paths.add(Environment.getDataDirectory().getPath() + "/.bluestacks.prop");
        paths.add(Environment.getRootDirectory().getPath() + "/bin/nemuVM-prop");
        paths.add(Environment.getRootDirectory().getPath() + "/bin/data/.bluestacks.prop");
        paths.add(Environment.getDataDirectory().getPath() + "/app-lib/com.bluestacks.home");
        paths.add(Environment.getRootDirectory().getPath() + "/bin/droid4x-prop");
        paths.add(Environment.getRootDirectory().getPath() + "/bin/nox-prop");
        paths.add(Environment.getRootDirectory().getPath() + "/bin/noxscreen");
        paths.add(Environment.getRootDirectory().getPath() + "/bin/microvirt-prop");
        paths.add(Environment.getRootDirectory().getPath() + "/bin/microvirtd");
        paths.add(Environment.getRootDirectory().getPath() + "/bin/ttVM-prop");
        paths.add(Environment.getRootDirectory().getPath() + "/bin/windroyed");
        paths.add(Environment.getRootDirectory().getPath() + "/bin/genymotion-vbox-sf");
        paths.add(Environment.getRootDirectory().getPath() + "/bin/yiwan-prop");
        paths.add(Environment.getRootDirectory().getPath() + "/bin/xxkmsg");
        paths.add(Environment.getRootDirectory().getPath() + "/bin/xiaopiVM-prop");

        for (int i = 0; i < paths.size(); i++) {
            checkPath(i, paths.get(i));
        }
        return this;
    }


}
