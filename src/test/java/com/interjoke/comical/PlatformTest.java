/*
 * Runs Platform checks against a temporary project directory and a fake current file.
 * WEIXINSIMPLE's message changes as wxapi/WXEntryActivity.java and then a manifest entry are
 * added, until it returns "ok". QQSIMPLE fails on the spaced call text, EMAIL returns "ok" on the
 * same project, and two jar names are compared.
 */
package com.interjoke.comical;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.umeng.Platform;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

public class PlatformTest {

    @Test
    public void checksProjectFilesAndCurrentFile() throws Exception {
        final File dir = Files.createTempDirectory("project").toFile();
        Project project = new Project() {
            @Override
            public String getBasePath() {
                return dir.getPath();
            }
        };
        // The current file's text has spaces after the commas in the call.
        PsiFile activity = new PsiFile("MainActivity.java", "UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);");

        assertEquals("##没有找到回调WBShareActivity,请在包名下添加WBShareActivity", Platform.WEIXINSIMPLE.check(project, activity));
        new File(dir, "wxapi").mkdir();
        Files.write(new File(dir, "wxapi/WXEntryActivity.java").toPath(), "class WXEntryActivity {}".getBytes());
        assertEquals("##AndroidManifest中没有找到请在包名下添加WBShareActivity", Platform.WEIXINSIMPLE.check(project, activity));
        // A manifest line naming .wxapi.WXEntryActivity as an activity is enough for the check to
        // pass.
        Files.write(new File(dir, "AndroidManifest.xml").toPath(), "<activity android:name=\".wxapi.WXEntryActivity\"/>".getBytes());
        assertEquals("ok", Platform.WEIXINSIMPLE.check(project, activity));

        // the current file is searched for the call exactly as written, without spaces
        assertEquals("##当前文件中没有找到UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);", Platform.QQSIMPLE.check(project, activity));
        assertEquals("ok", Platform.EMAIL.check(project, activity));

        assertEquals("SocialSDK_WeChat_Full", Platform.WEIXINFULL.getJarName());
        assertEquals("", Platform.EMAIL.getJarName());
    }
}
