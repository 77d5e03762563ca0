/*
 * Lists the share targets and, for a few of them, gives the library jar name and checks an
 * IntelliJ project for the callback classes, manifest entries and activity-result call that target
 * needs. check and hasTextInProject share one convention: a result is either "ok" or a message
 * that starts with "##", and check only tests that prefix to decide whether a step failed. Each
 * check is a chain of conditions that stops at the first failing step and returns its message, so
 * the order of the steps decides which problem is reported. Targets that check does not single out
 * pass with "ok".
 */
package com.umeng;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.umeng.util.PsiUtil;

public enum Platform {
    GOOGLEPLUS,
    GENERIC,
    SMS,
    EMAIL,
    SINAFULL, SINASIMPLE, QQFULL, QQSIMPLE, RENREN, WEIXINFULL, WEIXINSIMPLE, TENCENT, DOUBAN,
    FACEBOOK, FACEBOOK_MESSAGER, TWITTER, LAIWANG, YIXIN, INSTAGRAM, PINTEREST, EVERNOTE, POCKET, LINKEDIN, FOURSQUARE, YNOTE, WHATSAPP, LINE, FLICKR, TUMBLR,
    ALIPAY, KAKAO, DROPBOX, VKONTAKTE,DINGTALK,

    MORE;

    /**
     * Public mutable field on an enum constant: each constant exists once per JVM, so a value set
     * through any reference is seen by every user of that constant; nothing in this enum reads or
     * writes it.
     */
    public boolean isConfigure;

    public String getJarName() {
        // Chooses the jar by comparing the constant name; only the Sina, QQ and WeChat variants
        // plus ALIPAY, SMS and GOOGLEPLUS have one, e.g. QQSIMPLE gives "SocialSDK_QQ_Simplify"
        // and FACEBOOK falls through to "".
        return toString().equals("SINAFULL") ? "SocialSDK_Sina_Full" :
                toString().equals("SINASIMPLE") ? "SocialSDK_Sina_Simplify" :
                        toString().equals("QQFULL") ? "SocialSDK_QQ_Full" :
                                toString().equals("QQSIMPLE") ? "SocialSDK_QQ_Simplify" :
                                        toString().equals("WEIXINFULL") ? "SocialSDK_WeChat_Full" :
                                                toString().equals("WEIXINSIMPLE") ? "SocialSDK_WeChat_Simplify" :
                                                        toString().equals("WEIXINSIMPLE") ? "SocialSDK_WeChat_Simplify" :
                                                                toString().equals("ALIPAY") ? "SocialSDK_alipay" :
                                                                        toString().equals("SMS") ? "SocialSDK_sms" :
                                                                                toString().equals("GOOGLEPLUS") ? "SocialSDK_gplus" : "";
    }

    public String check(Project project, PsiFile file) {

        // The file argument is only consulted for SINASIMPLE, QQFULL and QQSIMPLE, which look for
        // the onActivityResult forwarding call in that one file; the other steps search the whole
        // project. For example, QQFULL with the call present but no
        // "com.tencent.tauth.AuthActivity" text anywhere returns the AuthActivity message and
        // never tests AssistActivity.
        return toString().equals("SINAFULL") ?    //完全版新浪
                PsiUtil.findFilesByName(project, "WBShareActivity.java").length == 0 ? "##没有找到回调WBShareActivity,请在包名下添加WBShareActivity" :
                        hasTextInProject(project, ".WBShareActivity").startsWith("##") && hasTextInProject(project, ".WBShareActivity").startsWith("##") ? "##AndroidManifest中没有找到请在包名下添加WBShareActivity" :
                                hasTextInProject(project, "com.sina.weibo.sdk.net.DownloadService").startsWith("##") ? "##AndroidManifest中没有找到请在包名下添加com.sina.weibo.sdk.net.DownloadService" :
                                        hasTextInProject(project, "WeiboSdkBrowser").startsWith("##") ? "##AndroidManifest中没有找到请在包名下添加WeiboSdkBrowser" :
                                                "ok" :
                toString().equals("SINASIMPLE") ?    //精简版新浪
                        hasTextInProject(project, "ShareActivity").startsWith("##") ? "##AndroidManifest中没有找到请在包名下添加ShareActivityr" :
                                !PsiUtil.containsText(file, "UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);") ? "##当前文件中没有找到UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);" :
                                        "ok" :
                        toString().equals("QQFULL") ?  //完全版qq
                                !PsiUtil.containsText(file, "UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);") ? "##当前文件中没有找到UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);" :
                                        hasTextInProject(project, "com.tencent.tauth.AuthActivity").startsWith("##") ? "##AndroidManifest中没有找到请在包名下添加AuthActivity" :
                                                hasTextInProject(project, "com.tencent.connect.common.AssistActivity").startsWith("##") ? "##AndroidManifest中没有找到请在包名下添加AssistActivity" :
                                                        "ok" :
                                toString().equals("QQSIMPLE") ?  //精简qq
                                        !PsiUtil.containsText(file, "UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);") ? "##当前文件中没有找到UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);" :
                                                hasTextInProject(project, "com.umeng.qq.tencent.AuthActivity").startsWith("##") ? "##AndroidManifest中没有找到请在包名下添加AuthActivity" :
                                                        hasTextInProject(project, "com.umeng.qq.tencent.AssistActivity").startsWith("##") ? "##AndroidManifest中没有找到请在包名下添加AssistActivity" :
                                                                "ok" :
                                        toString().equals("WEIXINFULL") ?  //完全版微信
                                                PsiUtil.findFilesByName(project, "WXEntryActivity.java").length == 0 ? "##没有找到回调WBShareActivity,请在包名下添加WBShareActivity" :
                                                        hasTextInProject(project, ".wxapi.WXEntryActivity").startsWith("##") && hasTextInProject(project, ".wxapi.WXEntryActivity").startsWith("##") ? "##AndroidManifest中没有找到请在包名下添加WBShareActivity" :
                                                                "ok" :
                                                toString().equals("WEIXINSIMPLE") ?  //精微信
                                                        PsiUtil.findFilesByName(project, "WXEntryActivity.java").length == 0 ? "##没有找到回调WBShareActivity,请在包名下添加WBShareActivity" :
                                                                hasTextInProject(project, ".wxapi.WXEntryActivity").startsWith("##") && hasTextInProject(project, ".wxapi.WXEntryActivity").startsWith("##") ? "##AndroidManifest中没有找到请在包名下添加WBShareActivity" :
                                                                        "ok" :
                                                        toString().equals("WEIXINSIMPLE") ?  //精微信
                                                                "ok" :
                                                                toString().equals("ALIPAY") ?    // 支付宝
                                                                        "ok" :
                                                                        toString().equals("SMS") ?    // 短信
                                                                                "ok" :
                                                                                toString().equals("GOOGLEPLUS") ?    // GooglePlus
                                                                                        "ok" :
                                                                                        "ok";
    }

    /**
     * Matches the text as a plain substring of each file's full content, so a mention in Java
     * source satisfies it as well as one in a manifest. It returns "ok" on the first hit and
     * "##no" when no file contains the text, including when the project yields no files. Each call
     * rereads every project file, and check may make several such calls in a row.
     */
    private String hasTextInProject(Project project, String text) {
        PsiFile[] files = PsiUtil.getProjectFiles(project);
        for (PsiFile file : files) {
            if (file.getText().contains(text)) {
                return "ok";
            }
        }
        return "##no";
    }

    @Override
    public String toString() {
        // Returns the constant's declared name, such as "SINAFULL", which every string comparison
        // in getJarName and check depends on.
        return super.toString();
    }
}
