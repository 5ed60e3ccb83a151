package com.dorsatro.tapp;

public final class R {

    public static final class id {
        public static final int et_haoyoudongtai_pinlun = 0x7f060536;
        public static final int et_huodong_fabu_bumen = 0x7f060551;
        public static final int et_huodong_fabu_link_dialog_content = 0x7f060bfe;
        public static final int et_huodong_fabu_name = 0x7f060550;
        public static final int et_lx_hd_detail_birth1 = 0x7f0605fe;
        /**
         * 籍贯
         */
        public static final int et_lx_hd_detail_jiguan1 = 0x7f0605fc;
        /**
         * 民族
         */
        public static final int et_lx_hd_detail_minzu1 = 0x7f0605fb;
        /**
         * 真实姓名
         */
        public static final int et_lx_hd_detail_realname1 = 0x7f0605fa;
        /**
         * 身份证号
         */
        public static final int et_lx_hd_detail_shenfenzheng1 = 0x7f0605fd;
        public static final int et_lx_quanzi_detail_birth1 = 0x7f0606cc;
        /**
         * 籍贯
         */
        public static final int et_lx_quanzi_detail_jiguan1 = 0x7f0606ca;
        /**
         * 民族
         */
        public static final int et_lx_quanzi_detail_minzu1 = 0x7f0606c9;
        /**
         * 真实姓名
         */
        public static final int et_lx_quanzi_detail_realname1 = 0x7f0606c8;
        /**
         * 身份证号
         */
        public static final int et_lx_quanzi_detail_shenfenzheng1 = 0x7f0606cb;
        public static final int et_lxcjqz_miaoshu = 0x7f0605a8;
        public static final int et_lxcjqz_name = 0x7f0605a5;
        /**
         * 联系电话
         */
        public static final int et_lxcjqz_phone = 0x7f0605aa;
        /**
         * 真实姓名
         */
        public static final int et_lxcjqz_realname = 0x7f0605a9;
        public static final int et_lxhd_baoming_beizhu = 0x7f0605af;
        public static final int et_lxhd_baoming_lianxi = 0x7f0605ae;
        public static final int et_lxhd_baoming_name = 0x7f0605ad;
        public static final int et_lxhd_fabu_didian = 0x7f060622;
        public static final int et_lxhd_fabu_didian1 = 0x7f06062c;
        public static final int et_lxhd_fabu_huodongmiaoshu = 0x7f060624;
        public static final int et_lxhd_fabu_huodongmiaoshu1 = 0x7f06062f;
        public static final int et_lxhd_fabu_name = 0x7f06061d;
        public static final int et_lxhd_fabu_name1 = 0x7f060627;
        public static final int et_lxhdfb_content = 0x7f060638;
        public static final int et_lxhdfb_dizhi = 0x7f060633;
        public static final int et_lxhdfb_minchen = 0x7f060632;
        public static final int et_lxhdfb_renshu = 0x7f060634;
        public static final int et_lxhdsearch_name = 0x7f060641;
        public static final int et_lxqnsh_fabu_content = 0x7f06067b;
        public static final int et_lxqnsh_fabu_name = 0x7f06067a;
        public static final int et_lxqz_fabu_huodongmiaoshu = 0x7f0606ea;
        public static final int et_lxqz_fabu_huodongmiaoshu1 = 0x7f0606f0;
        public static final int et_lxqz_fabu_name = 0x7f0606e7;
        public static final int et_lxqz_fabu_name1 = 0x7f0606ed;
        public static final int et_lxqz_gonggao = 0x7f06070b;
        public static final int et_lxqzgl_fabu_didian = 0x7f060704;
        public static final int et_lxqzgl_fabu_huodongmiaoshu = 0x7f060706;
        public static final int et_lxqzgl_fabu_name = 0x7f0606fc;
        public static final int et_lxqzhdtalkpl_et = 0x7f060720;

        public static final int et_publish_active_baoming_beizhu = 0x7f060058;
        public static final int et_publish_active_baoming_beizhu1 = 0x7f06005d;
        public static final int et_publish_active_baoming_lianxi = 0x7f060057;
        public static final int et_publish_active_baoming_lianxi1 = 0x7f06005c;
        public static final int et_publish_active_baoming_name = 0x7f060056;
        public static final int et_publish_active_baoming_name1 = 0x7f06005b;
        public static final int et_publish_active_content = 0x7f0607cc;
        public static final int et_publish_active_name = 0x7f0607cb;
        /**
         * 圈子评论dialog
         */
        public static final int et_quanzi_pinglun_detail_dialog_content = 0x7f060c4a;
        /**
         * 圈子评论dialog
         */
        public static final int et_quanzi_pinglun_dialog_content = 0x7f060c46;
        public static final int et_quanzifaxiaoxi = 0x7f0607ec;
        public static final int et_renzhengchaxun_c = 0x7f06083a;
        /**
         * 设置邮箱
         */
        public static final int et_setemail = 0x7f06085e;
        public static final int et_setjiguan = 0x7f06086f;
        /**
         * 昵称
         */
        public static final int et_setnickname = 0x7f060873;
        /**
         * 手机号码
         */
        public static final int et_setphone = 0x7f060875;
        /**
         * 签名
         */
        public static final int et_setqianming = 0x7f060877;
        /**
         * qq号
         */
        public static final int et_setqq = 0x7f060879;
        /**
         * 真实姓名
         */
        public static final int et_setrealname = 0x7f06087b;
        /**
         * 身份证号
         */
        public static final int et_setshenfenzheng = 0x7f06087d;
        /**
         * 微博
         */
        public static final int et_setweibo = 0x7f06087f;
        /**
         * 微信
         */
        public static final int et_setweixin = 0x7f060881;
        public static final int et_shanjizuzhi_detail2_birth = 0x7f0608b3;
        public static final int et_shanjizuzhi_detail2_birth1 = 0x7f060649;
        public static final int et_shanjizuzhi_detail2_jiguan = 0x7f0608b1;
        public static final int et_shanjizuzhi_detail2_jiguan1 = 0x7f060647;
        public static final int et_shanjizuzhi_detail2_minzu = 0x7f0608b0;
        public static final int et_shanjizuzhi_detail2_minzu1 = 0x7f060646;
        public static final int et_shanjizuzhi_detail2_realname = 0x7f0608af;
        public static final int et_shanjizuzhi_detail2_realname1 = 0x7f060645;
        public static final int et_shanjizuzhi_detail2_shenfenzheng = 0x7f0608b2;
        public static final int et_shanjizuzhi_detail2_shenfenzheng1 = 0x7f060648;
        public static final int et_shanjizuzhi_detail_birth = 0x7f0608ba;
        public static final int et_shanjizuzhi_detail_jiguan = 0x7f0608b8;
        public static final int et_shanjizuzhi_detail_minzu = 0x7f0608b7;
        public static final int et_shanjizuzhi_detail_realname = 0x7f0608b6;
        public static final int et_shanjizuzhi_detail_shenfenzheng = 0x7f0608b9;
        public static final int et_sharelxhdtodongtai_context = 0x7f06089a;
        public static final int et_sharezyhdtodongtai_context = 0x7f0608a1;
        public static final int et_shenpi_detail_shenpiyijian = 0x7f0608cf;
        public static final int et_sxdschool_huodong_content = 0x7f060911;
        public static final int et_sxdschool_huodong_title = 0x7f06090e;
        public static final int et_sxdschool_xiugai_text = 0x7f060916;
        public static final int et_tyshenpi_detail_shenpiyijian = 0x7f06093d;
        /**
         * 我要报名的籍贯
         */
        public static final int et_woyaobaoming_jiguan = 0x7f060992;
        /**
         * 我要报名的真实姓名
         */
        public static final int et_woyaobaoming_realname = 0x7f060990;
        /**
         * 我要报名的身份证号
         */
        public static final int et_woyaobaoming_shenfenzheng = 0x7f060993;
        public static final int et_yinsi_name = 0x7f060996;
        public static final int et_yinsi_phone = 0x7f06099c;
        public static final int et_yinsi_shenfenzhen = 0x7f06099e;
        public static final int et_zhiyuan_chuangjian2_content = 0x7f06009b;
        public static final int et_zhiyuan_chuangjian2_dizhi = 0x7f060092;
        public static final int et_zhiyuan_chuangjian2_lianxiren = 0x7f060099;
        public static final int et_zhiyuan_chuangjian2_minchen = 0x7f060091;
        public static final int et_zhiyuan_chuangjian2_phone = 0x7f06009a;
        public static final int et_zhiyuan_chuangjian2_renshu = 0x7f060093;
        public static final int et_zhiyuan_chuangjian_content = 0x7f06008c;
        public static final int et_zhiyuan_chuangjian_dizhi = 0x7f060083;
        public static final int et_zhiyuan_chuangjian_lianxiren = 0x7f06008a;
        public static final int et_zhiyuan_chuangjian_minchen = 0x7f060082;
        public static final int et_zhiyuan_chuangjian_phone = 0x7f06008b;
        public static final int et_zhiyuan_chuangjian_renshu = 0x7f060084;
        public static final int et_zhiyuanfaxiaoxi = 0x7f0609ca;
        public static final int et_zycysh_detail_yijian = 0x7f060a3e;
        public static final int et_zyguanli_hd_address = 0x7f060a4f;
        public static final int et_zyguanli_hd_content = 0x7f060a52;
        public static final int et_zyguanli_hd_people = 0x7f060a50;
        public static final int et_zyguanli_hd_phone = 0x7f060a51;
        public static final int et_zyguanli_hd_sum = 0x7f060a4b;
        public static final int et_zyguanli_hd_title = 0x7f060a47;
        public static final int et_zyzzsh_detail_yijian = 0x7f060a99;
        public static final int et_zzziliao_jj_content = 0x7f060aa7;
        public static final int exitBtn0 = 0x7f060d24;
        public static final int exitBtn1 = 0x7f060d25;
        public static final int exit_layout = 0x7f060d21;
        public static final int fl_fwcy_fabu = 0x7f060136;
        public static final int fl_gongzuowang_fragment = 0x7f060bf1;
        public static final int fl_gzzuzhi = 0x7f060525;
        public static final int fl_gzzuzhi2 = 0x7f06052b;
        public static final int fl_image_cycle = 0x7f060d26;
        public static final int fl_inner = 0x7f060d12;
        public static final int fl_lianxiwang_siwang_toaddfragment = 0x7f060c44;
        public static final int fl_main = 0x7f06076f;
        public static final int fl_zhiyuan_zuzhijiegou = 0x7f060b62;
        public static final int fl_zhiyuanzhe_jifen = 0x7f060b5f;
        public static final int flip = 0x7f060008;
        public static final int front = 0x7f060d17;
        public static final int gongzuo2_zuzhixinxi = 0x7f060bf6;
        public static final int gridview = 0x7f060009;
        public static final int gridview_fwshaodui_fragment = 0x7f060b3c;
        public static final int gridview_item_img = 0x7f060b63;
        public static final int gridview_item_textview = 0x7f060b64;
        public static final int gv_emo_gridview = 0x7f060acc;
        public static final int gv_gongzuo_bangong_fragment = 0x7f060be7;
        public static final int ic_active_dati_headview = 0x7f060023;
        public static final int ic_active_dati_paiming_headview = 0x7f06002c;
        public static final int ic_addfriends_headview = 0x7f060030;
        public static final int ic_apply_tg_headview = 0x7f06003a;
        public static final int ic_apply_ty_headview = 0x7f060049;
        public static final int ic_bindemail_headview = 0x7f06005f;
        public static final int ic_bstwdetail_headview = 0x7f060064;
        public static final int ic_bumenxuanze_headview = 0x7f06006b;
        public static final int ic_changepwd_headview = 0x7f060070;
        public static final int ic_chatmessagelist_headview = 0x7f060075;
        public static final int ic_chooseminzu_headview = 0x7f060078;
        public static final int ic_choujiang_headview = 0x7f06007a;
        public static final int ic_chuangjianzz_headview = 0x7f06009e;
        public static final int ic_chuangjianzz_headview2 = 0x7f0600a9;
        public static final int ic_data_headview = 0x7f0600b5;
        public static final int ic_fabugongzuo_headview = 0x7f0600c6;
        public static final int ic_fankui_headview = 0x7f0600db;
        public static final int ic_faxiaoxi_headview = 0x7f0600df;
        public static final int ic_forgetpwd_headview = 0x7f0600ef;
        public static final int ic_forgetpwd_inputvertification_headview = 0x7f0600f2;
        public static final int ic_forgetpwd_resetpwd_headview = 0x7f0600f6;
        public static final int ic_forgetpwd_sendvertification_headview = 0x7f0600fa;
        public static final int ic_fuwu_baominshenpi_list_headview = 0x7f0600fe;
        public static final int ic_fuwu_chuangyeshenpi_list_headview = 0x7f060150;
        public static final int ic_fuwu_dssp_headview = 0x7f06015b;
        public static final int ic_fuwu_grxmsp_headview = 0x7f06014a;
        public static final int ic_fuwu_jiuyeshenpi_list_headview = 0x7f060266;
        public static final int ic_fuwu_peixunshenpi_list_headview = 0x7f06042a;
        public static final int ic_fuwu_wocanjiadekechen_headview = 0x7f0603db;
        public static final int ic_fuwu_wocanjiadepeixun_headview = 0x7f0603dd;
        public static final int ic_fuwu_wofabudechuanyelist_headview = 0x7f0603e1;
        public static final int ic_fuwu_wofabudejiuyelist_headview = 0x7f0603e8;
        public static final int ic_fuwu_wofabudepeixunlist_headview = 0x7f0603ea;
        public static final int ic_fuwu_wofabudexinxi_headview = 0x7f0603df;
        public static final int ic_fuwumy_headview = 0x7f0602df;
        public static final int ic_fuwuwang_fragment2_headview = 0x7f060bc4;
        public static final int ic_fuwuwang_fragment_headview = 0x7f060bbb;
        public static final int ic_fw_createnews_headview = 0x7f060100;
        public static final int ic_fw_jcdt_guanli_headview = 0x7f06019f;
        public static final int ic_fw_jcdt_guanli_shenqing_headview = 0x7f0601b3;
        public static final int ic_fw_jcdt_guanli_sp_detail_headview = 0x7f0601a9;
        public static final int ic_fw_jcdt_guanli_sp_headview = 0x7f0601a7;
        public static final int ic_fw_newsdetail_headview = 0x7f060304;
        public static final int ic_fw_newsmore_headview = 0x7f06030d;
        public static final int ic_fw_woyaobaoming_headview = 0x7f0603ec;
        public static final int ic_fwchengxiang_guanli_headview = 0x7f06011e;
        public static final int ic_fwcx_news_detail_headview = 0x7f06010c;
        public static final int ic_fwcxfabu_headview = 0x7f060114;
        public static final int ic_fwcy_ds_detail_headview = 0x7f060120;
        public static final int ic_fwcy_ds_fabu_headview = 0x7f06012a;
        public static final int ic_fwcy_ds_list_headview = 0x7f0603e4;
        public static final int ic_fwcy_dssp_detail_headview = 0x7f06015d;
        public static final int ic_fwcy_fabu_headview = 0x7f060133;
        public static final int ic_fwcy_gr_detail_headview = 0x7f060137;
        public static final int ic_fwcy_gr_fabu_headview = 0x7f060141;
        public static final int ic_fwcy_gr_list_headview = 0x7f0603e6;
        public static final int ic_fwcy_grspdetail_headview = 0x7f06016d;
        public static final int ic_fwcy_list2_headview = 0x7f06014e;
        public static final int ic_fwcy_list_headview = 0x7f06014c;
        public static final int ic_fwgqt_guanli_headview = 0x7f0604a4;
        public static final int ic_fwgqtgl_jianjie_headview = 0x7f060497;
        public static final int ic_fwgqtshenpi_headview = 0x7f0604e4;
        public static final int ic_fwgqtshenqing_headview = 0x7f0604ef;
        public static final int ic_fwjcdtfabu_headview = 0x7f06017d;
        public static final int ic_fwjctw_guanli_headview = 0x7f0601bb;
        public static final int ic_fwjd_citytalklist_headview = 0x7f0601bc;
        public static final int ic_fwjd_provincetalklist_headview = 0x7f0601bd;
        public static final int ic_fwjy_active_cy_listl = 0x7f0601c4;
        public static final int ic_fwjy_active_deatil = 0x7f0601d0;
        public static final int ic_fwjy_active_list = 0x7f0601de;
        public static final int ic_fwjy_active_shenpi = 0x7f0601e0;
        public static final int ic_fwjy_activebaoming_headview = 0x7f0601be;
        public static final int ic_fwjy_activecy_shenpi = 0x7f0601c6;
        public static final int ic_fwjy_activesp_detail_deatil = 0x7f0601e2;
        public static final int ic_fwjy_addfriends_headview = 0x7f0601f0;
        public static final int ic_fwjy_cyshenpi_detail = 0x7f0601c8;
        public static final int ic_fwjy_detail_headview = 0x7f0601f7;
        public static final int ic_fwjy_fabu_headview = 0x7f060230;
        public static final int ic_fwjy_fabu_zhenghun_detail_headview = 0x7f06027f;
        public static final int ic_fwjy_fabu_zhenghun_headview = 0x7f06021f;
        public static final int ic_fwjy_fujinderen_headview = 0x7f060243;
        public static final int ic_fwjy_list_headview = 0x7f060254;
        public static final int ic_fwjy_myfabu_zhenghun_headview = 0x7f06025a;
        public static final int ic_fwjy_news_list = 0x7f060264;
        public static final int ic_fwjy_zhenghun_listl = 0x7f06028e;
        public static final int ic_fwjy_zhenghun_shenpi_detail = 0x7f060290;
        public static final int ic_fwjyfabuactive_headview = 0x7f060208;
        public static final int ic_fwjyfabunews_headview = 0x7f060215;
        public static final int ic_fwjyguanli_headview = 0x7f060245;
        public static final int ic_fwjymyfabuactive_headview = 0x7f060256;
        public static final int ic_fwjymyfabunews_headview = 0x7f060258;
        public static final int ic_fwjynews_detail_headview = 0x7f06025c;
        public static final int ic_fwjysp_detail_headview = 0x7f060268;
        public static final int ic_fwlhly_fabu_detail_headview = 0x7f0602ac;
        public static final int ic_fwlhly_fabu_headview = 0x7f0602a2;
        public static final int ic_fwlhly_fabu_list = 0x7f0602b4;
        public static final int ic_fwlhly_guanli_headview = 0x7f0602b6;
        public static final int ic_fwlhly_list_headview = 0x7f0602b9;
        public static final int ic_fwlhly_toupiao_detail_headview = 0x7f0602cd;
        public static final int ic_fwlhly_toupiao_headview = 0x7f0602bb;
        public static final int ic_fwlhly_toupiao_list_headview = 0x7f0602dd;
        public static final int ic_fwottff_list_headview = 0x7f060326;
        public static final int ic_fwottfffabu_detail_headview = 0x7f060319;
        public static final int ic_fwottfffabu_headview = 0x7f06030f;
        public static final int ic_fwottffhome_headview = 0x7f060328;
        public static final int ic_fwpx_list_headview = 0x7f06033b;
        public static final int ic_fwpx_xxfabu_headview = 0x7f060349;
        public static final int ic_fwpxshenpi_detail_headview = 0x7f06032a;
        public static final int ic_fwpxxinxi_detail_headview = 0x7f06033d;
        public static final int ic_fwqinglian_guanli_headview = 0x7f060364;
        public static final int ic_fwqlfabu_headview = 0x7f06035a;
        public static final int ic_fwqyfabu_detail_headview = 0x7f060370;
        public static final int ic_fwqyfabu_headview = 0x7f060366;
        public static final int ic_fwqyguanli_headview = 0x7f060378;
        public static final int ic_fwsd_fabusdzs_headview = 0x7f06037b;
        public static final int ic_fwsd_fudaoyuan_detail_headview = 0x7f060380;
        public static final int ic_fwsd_fudaoyuan_headview = 0x7f060389;
        public static final int ic_fwsd_quxian_headview = 0x7f0603b0;
        public static final int ic_fwsd_zhishi_headview = 0x7f0603c0;
        public static final int ic_fwsdgl_add_headview = 0x7f060384;
        public static final int ic_fwsdgl_jianjie_headview = 0x7f06038e;
        public static final int ic_fwsdglfaba_headview = 0x7f060386;
        public static final int ic_fwsdgllishi_headview = 0x7f060391;
        public static final int ic_fwsdglshenpi_detail_headview = 0x7f06039d;
        public static final int ic_fwsdglshenpi_headview = 0x7f060392;
        public static final int ic_fwsdguanli_headview = 0x7f0603a7;
        public static final int ic_fwsdshenqing_headview = 0x7f060394;
        public static final int ic_fwwmh_fabu_headview = 0x7f0603c2;
        public static final int ic_fwwmh_guanli_headview = 0x7f0603cc;
        public static final int ic_fwwmh_tiaoli_headview = 0x7f0603cf;
        public static final int ic_fwwmh_xiugaitiaoli_headview = 0x7f0603d1;
        public static final int ic_fwwmh_zhanshi_detail_headview = 0x7f0603d3;
        public static final int ic_fwxh_detail_headview = 0x7f0603f7;
        public static final int ic_fwxh_fabu_detail_headview = 0x7f060405;
        public static final int ic_fwxh_list_headview = 0x7f060410;
        public static final int ic_fwxiehui_chuangjian_headview = 0x7f0603f2;
        public static final int ic_fwxiehui_fabu_headview = 0x7f0603fb;
        public static final int ic_fwxiehui_guanli_headview = 0x7f06040d;
        public static final int ic_fwxiwangaixin_detail_headview = 0x7f060412;
        public static final int ic_fwxiwangfabuaixin_headview = 0x7f06042c;
        public static final int ic_fwxiwangfabunews_headview = 0x7f060436;
        public static final int ic_fwxiwangfabuxiangmu_headview = 0x7f060440;
        public static final int ic_fwxiwangguanli_headview = 0x7f06044a;
        public static final int ic_fwxiwangnews_detail_headview = 0x7f06041a;
        public static final int ic_fwxiwangxiangmu_detail_headview = 0x7f060422;
        public static final int ic_fwxw_list_headview = 0x7f06044e;
        public static final int ic_geren_code_headview = 0x7f06077d;
        public static final int ic_geren_contacts_headview = 0x7f0600af;
        public static final int ic_geren_dongtai_headview = 0x7f0600bf;
        public static final int ic_geren_fragment_headview = 0x7f060bd0;
        public static final int ic_geren_headview2 = 0x7f060bdf;
        public static final int ic_geren_myinformation_headview = 0x7f06077f;
        public static final int ic_geren_mysetting_headview = 0x7f0607ab;
        public static final int ic_geren_setting_headview = 0x7f060882;
        public static final int ic_geren_tgan_headview = 0x7f06091c;
        public static final int ic_geren_tyuan_headview = 0x7f060927;
        public static final int ic_gonggao_detail_headview = 0x7f060452;
        public static final int ic_gonggao_headview = 0x7f060450;
        public static final int ic_gongyi_detail_headview = 0x7f060459;
        public static final int ic_gongyi_fabu_headview = 0x7f06048b;
        public static final int ic_gongyi_guanli_headview = 0x7f060461;
        public static final int ic_gongyiqiuzhu_detail_headview = 0x7f060469;
        public static final int ic_gongyiqiuzhu_headview = 0x7f060464;
        public static final int ic_gongyiqiuzhu_list_headview = 0x7f06046e;
        public static final int ic_gongzuo_zzcy_detail_headview = 0x7f060a0a;
        public static final int ic_gongzuowang2_fragment_headview = 0x7f060bf2;
        public static final int ic_gongzuowang_fragment_headview = 0x7f060bec;
        public static final int ic_gongzuozheng_headview = 0x7f060470;
        public static final int ic_gongzuozuzhi2_headview = 0x7f060480;
        public static final int ic_gongzuozuzhi3_headview = 0x7f060485;
        public static final int ic_gongzuozuzhi_headview = 0x7f06047a;
        public static final int ic_gqt_addflag_headview = 0x7f060495;
        public static final int ic_gqt_gonggao_more_headview = 0x7f0604a2;
        public static final int ic_gqt_gonggaodetail_headview = 0x7f06049a;
        public static final int ic_gqt_mapselectschool_headview = 0x7f0604b2;
        public static final int ic_gqt_quxian_headview = 0x7f0604b8;
        public static final int ic_gqt_school_gl_headview = 0x7f0604d2;
        public static final int ic_gqt_school_hd_detail_headview = 0x7f0604d9;
        public static final int ic_gqt_school_hd_headview = 0x7f0604d7;
        public static final int ic_gqt_school_headview = 0x7f0604c9;
        public static final int ic_gqt_school_more_headview = 0x7f0604de;
        public static final int ic_gqtgonggao_fabu_headview = 0x7f06049f;
        public static final int ic_gqtlishi_headview = 0x7f0604b1;
        public static final int ic_gqtschool_huodong_fabu_headview = 0x7f0604ab;
        public static final int ic_gqtschool_xiugai_headview = 0x7f0604e0;
        public static final int ic_gqtshenpi_detail_headview = 0x7f0604e6;
        public static final int ic_guanyu_headview = 0x7f0604f7;
        public static final int ic_gz_chuangjianzz_headview = 0x7f060500;
        public static final int ic_gz_fabugg_headview = 0x7f0600c2;
        public static final int ic_gzguanli_fq_headview = 0x7f060513;
        public static final int ic_gzguanli_headview = 0x7f06050f;
        public static final int ic_gzguanli_jd_headview = 0x7f060515;
        public static final int ic_gzguanli_tj = 0x7f060517;
        public static final int ic_gznewsdetail_headview = 0x7f060519;
        public static final int ic_gzzuzhi2_headview = 0x7f060526;
        public static final int ic_gzzuzhi_headview = 0x7f060522;
        public static final int ic_gzzuzhijianjieandchenyuan_headview = 0x7f06052c;
        public static final int ic_haoyou_headview = 0x7f06052e;
        public static final int ic_haoyoudongtai_headview = 0x7f060539;
        public static final int ic_haoyouxinxi_headview = 0x7f06053a;
        public static final int ic_huodong_detail_headview = 0x7f060545;
        public static final int ic_huodong_fabu_headview = 0x7f06054f;
        public static final int ic_huodong_headview = 0x7f060548;
    }
}
