package com.dorsatro.tapp;

public final class R {

    public static final class id {
		public static final int tv_fwcy_ds_detail_name = 0x7f060121;
		public static final int tv_fwcy_ds_detail_faqiren = 0x7f060123;
		public static final int tv_fwcy_ds_detail_lianxifangshi = 0x7f060124;
		public static final int tv_fwcy_ds_detail_leixing = 0x7f060125;
		public static final int tv_fwcy_ds_detail_yongtu = 0x7f060126;
		public static final int tv_fwcy_ds_detail_fabutime = 0x7f060127;
		public static final int tv_fwcy_ds_detail_miaoshu = 0x7f060128;
		
		public static final int tv_fwcy_dssp_detail_name = 0x7f06015e;
		public static final int tv_fwcy_dssp_detail_faqiren = 0x7f060160;
		public static final int tv_fwcy_dssp_detail_fabutime = 0x7f060161;
		public static final int tv_fwcy_dssp_detail_lianxifangshi = 0x7f060162;
		public static final int tv_fwcy_dssp_detail_leixing = 0x7f060163;
		public static final int tv_fwcy_dssp_detail_yongtu = 0x7f060164;
		public static final int tv_fwcy_dssp_detail_miaoshu = 0x7f060165;
		
		public static final int tv_fwcy_gr_detail_name = 0x7f060138;
		public static final int tv_fwcy_gr_detail_faqiren = 0x7f06013a;
		public static final int tv_fwcy_gr_detail_lianxifangshi = 0x7f06013b;
		public static final int tv_fwcy_gr_detail_leixing = 0x7f06013d;
		public static final int tv_fwcy_gr_detail_yongtu = 0x7f06013e;
		public static final int tv_fwcy_gr_detail_fabutime = 0x7f06013c;
		public static final int tv_fwcy_gr_detail_miaoshu = 0x7f06013f;

		public static final int tv_fwcy_grspdetail_name = 0x7f06016e;
		public static final int tv_fwcy_grspdetail_faqiren = 0x7f060170;
		public static final int tv_fwcy_grspdetail_lianxifangshi = 0x7f060171;
		public static final int tv_fwcy_grspdetail_fabutime = 0x7f060172;
		public static final int tv_fwcy_grspdetail_leixing = 0x7f060173;
		public static final int tv_fwcy_grspdetail_yongtu = 0x7f060174;
		public static final int tv_fwcy_grspdetail_miaoshu = 0x7f060175;
		public static final int tv_fwcy_grspdetail_minzu = 0x7f060177;
		public static final int tv_fwcy_grspdetail_birth = 0x7f06017a;
		
		/**
		 *
		 * 我参加的 我发布的
		 * */
		public static final int tv_fuwumy_fabuxinxi1 = 0x7f0602f6;
		public static final int tv_fuwumy_fabuxinxi2 = 0x7f0602f7;
		public static final int tv_fuwumy_fabuxinxi3 = 0x7f0602f8;
		
		public static final int tv_fuwumy_news_create_jiaodain = 0x7f0602ef;
		public static final int tv_fuwumy_news_create_peixun = 0x7f0602f0;
		public static final int tv_fuwumy_news_create_chuangye = 0x7f0602f1;
		public static final int tv_fuwumy_news_create_jiuye = 0x7f0602f2;
		
		
		public static final int tv_fuwumy_wocanjiadexinxi1 = 0x7f0602ea;
		public static final int tv_fuwumy_wocanjiadexinxi3 = 0x7f0602eb;
		public static final int tv_fuwumy_wofabudexinxi1 = 0x7f0602e4;
		public static final int tv_fuwumy_wofabudexinxi2 = 0x7f0602e5;
		public static final int tv_fuwumy_wofabudexinxi3 = 0x7f0602e6;
		
		public static final int tv_fuwumy_xinxishenpi1 = 0x7f0602fc;
		public static final int tv_fuwumy_xinxishenpi2 = 0x7f0602fd;
		public static final int tv_fuwumy_xinxishenpi3 = 0x7f0602fe;
		
		public static final int tv_fuwumy_baominshenpi1 = 0x7f060302;
		public static final int tv_fuwumy_baominshenpi2 = 0x7f060303;

		public static final int tv_fw_jcdt_guanli_shenqing = 0x7f0601a0;
		public static final int tv_fw_jcdt_guanli_fabu= 0x7f0601a2;
		public static final int tv_fw_jcdt_guanli_shenpi = 0x7f0601a3;
		
		public static final int tv_fw_jcdt_guanli_sp_detail_name = 0x7f0601aa;
		public static final int tv_fw_jcdt_guanli_sp_detail_danwei = 0x7f0601ab;
		public static final int tv_fw_jcdt_guanli_sp_detail_fuzeren = 0x7f0601ac;
		public static final int tv_fw_jcdt_guanli_sp_detail_phone = 0x7f0601ad;
		public static final int tv_fw_jcdt_guanli_sp_detail_xinxi = 0x7f0601ae;
		
		
		/**
		 *
		 * 基层动态
		 * */
		public static final int tv_fw_jcdt_guanli_wei = 0x7f0601a5;
		public static final int tv_fw_jcdt_guanli_yi = 0x7f0601a6;
		
		
		public static final int tv_fwgqt_guanli_gonggao = 0x7f0604a6;
		public static final int tv_fwgqt_guanli_jianjie = 0x7f0604a5;
		public static final int tv_fwgqt_guanli_add = 0x7f0604a7;
		public static final int tv_fwgqt_guanli_shenqing = 0x7f0604a8;
		public static final int tv_fwgqt_guanli_shenpi = 0x7f0604a9;
		public static final int tv_fwgqt_guanli_history= 0x7f0604aa;
		public static final int tv_fwgqt_quxian_select= 0x7f0604b9;
		public static final int tv_fwgqtshenqing_title= 0x7f0604f0;
		
		public static final int tv_fwchengxiang_guanli_fabu= 0x7f06011f;
		
		
		public static final int tv_fwjyguanli_zhenghunshenpi = 0x7f060250;
		public static final int tv_fwjyguanli_zhenghunshenpi_wei = 0x7f060251;
		public static final int tv_fwjyguanli_zhenghunshenpi_yi = 0x7f060253;
		public static final int tv_fwjyguanli_activeshenpi = 0x7f06024c;
		public static final int tv_fwjyguanli_activeshenpi_wei = 0x7f06024d;
		public static final int tv_fwjyguanli_activeshenpi_yi = 0x7f06024f;
		public static final int tv_fwjyguanli_fabunews = 0x7f060246;
		public static final int tv_fwjyguanli_fabuactive = 0x7f060247;
		public static final int tv_fwjyguanli_fabuzhenghun = 0x7f060248;
		public static final int tv_fwjyguanli_mefabunews = 0x7f060249;
		public static final int tv_fwjyguanli_mefabuactive = 0x7f06024a;
		public static final int tv_fwjyguanli_mefabuzhenghun = 0x7f06024b;

		public static final int tv_fw_newsdetail_name = 0x7f060305;
		public static final int tv_fw_newsdetail_content1 = 0x7f060307;
		public static final int tv_fw_newsdetail_content2 = 0x7f060309;
		public static final int tv_fw_newsdetail_content3 = 0x7f06030b;
		public static final int tv_fw_newsdetail_addtop = 0x7f060ba0;
		public static final int tv_fw_newsdetail_addjiaodian = 0x7f060ba1;
		public static final int tv_fw_newsdetail_fenxiang = 0x7f060ba3;
		public static final int tv_fw_newsdetail_addbanner = 0x7f060ba5;
		public static final int tv_fw_newsdetail_delete = 0x7f060ba7;

		public static final int tv_fw_woyaobaoming_minzu = 0x7f0603ee;
		public static final int tv_fw_woyaobaoming_birth = 0x7f0603f1;
		
		
		public static final int tv_fwcx_news_detail_name = 0x7f06010d;
		public static final int tv_fwcx_news_detail_content1 = 0x7f06010f;
		public static final int tv_fwcx_news_detail_content2 = 0x7f060111;
		public static final int tv_fwcx_news_detail_content3 = 0x7f060113;
		
		/**
		 *
		 * 服务--就业创业
		 * */
		public static final int tv_fw_jiuye_qiye = 0x7f060b06;
		public static final int tv_fw_jiuye_jianzhi = 0x7f060b05;
		public static final int tv_fw_jiuye_news = 0x7f060b03;
		public static final int tv_fw_jiuye_quanzhi = 0x7f060b04;
		
		/**
		 *
		 * 服务--培训交流
		 * */
		public static final int tv_fuwu_peixun_gengduo_news = 0x7f060b1a;
		public static final int tv_fuwu_peixun_gengduo_chuangye = 0x7f060b1c;
		public static final int tv_fuwu_peixun_gengduo_jiuye = 0x7f060b1e;
		public static final int tv_fuwu_peixun_gengduo_jineng = 0x7f060b22;
		public static final int tv_fuwu_peixun_gengduo_xingqu = 0x7f060b20;
		
		/**
		 *
		 * 服务--就业创业
		 * */
		public static final int tv_fuwu_jiuye_gengduo_news = 0x7f060b07;
		public static final int tv_fuwu_jiuye_gengduo_qiye = 0x7f060b0d;
		public static final int tv_fuwu_jiuye_gengduo_jianzhi = 0x7f060b0b;
		public static final int tv_fuwu_jiuye_gengduo_quanzhi = 0x7f060b09;
		
		public static final int tv_fuwu_chuangye_gengduo_news = 0x7f060ad1;
		
		public static final int tv_fuwu_qingshaonianquanyi_gengduo_12355 = 0x7f060b2d;
		public static final int tv_fuwu_qingshaonianquanyi_gengduo_yuqing = 0x7f060b2f;
		
		public static final int tv_fuwu_jiaoyou_stime = 0x7f06020a;
		public static final int tv_fuwu_jiaoyou_etime = 0x7f06020b;
		public static final int tv_fuwu_jiaoyou_minzu = 0x7f060210;
		public static final int tv_fuwu_jiaoyou_birth = 0x7f060213;
	
		public static final int tv_fw_xiehui_list = 0x7f060b47;

		/**
		 *
		 * 服务--青年文明号
		 * */
		public static final int tv_fw_qingnianwenminghao_tiaoli = 0x7f060b28;
		
		
		public static final int tv_fwjy_activebaoming_minzu = 0x7f0601c0;
		public static final int tv_fwjy_activebaoming_birth = 0x7f0601c3;
		
		public static final int tv_fw_xiwang_gengduo_aixin = 0x7f060b4e;
		public static final int tv_fw_xiwang_gengduo_xiangmu = 0x7f060b4c;
		public static final int tv_fw_xiwang_gengduo_news = 0x7f060b4a;
		
		public static final int tv_fwxiwangaixin_detail_content1 = 0x7f060415;
		public static final int tv_fwxiwangaixin_detail_content2 = 0x7f060417;
		
		public static final int tv_fwottff_qingshaonianwufutai_bohao = 0x7f060bab;
		
		public static final int tv_fwottfffabu_detail_name = 0x7f06031a;
		public static final int tv_fwottfffabu_detail_content1 = 0x7f06031c;
		public static final int tv_fwottfffabu_detail_content2 = 0x7f06031e;
		public static final int tv_fwottfffabu_detail_content3 = 0x7f060320;

		public static final int tv_fwqinglian_guanli_fabu = 0x7f060365;
		
		
		public static final int tv_fwsdglshenpi_detail_title = 0x7f06039e;
		public static final int tv_fwsdglshenpi_detail_realname = 0x7f06039f;
		public static final int tv_fwsdglshenpi_detail_minzu = 0x7f0603a0;
		public static final int tv_fwsdglshenpi_detail_jiguan = 0x7f0603a1;
		public static final int tv_fwsdglshenpi_detail_shenfenzheng = 0x7f0603a2;
		public static final int tv_fwsdglshenpi_detail_birth = 0x7f0603a3;
		public static final int tv_fwsdglshenpi_detail_phone = 0x7f0603a4;
		
		public static final int tv_fwsdglshenqing_title = 0x7f060395;
		
		
		public static final int tv_fwsd_quxian_jicendongtai = 0x7f0603b8;
		public static final int tv_fwsd_quxian_tongzhi = 0x7f0603b4;
		public static final int tv_fwsd_quxian_huodongshen = 0x7f0603b6;
		public static final int tv_fwsd_quxian_fengcaizhanshi = 0x7f0603ba;
		public static final int tv_fwsd_quxian_jiaoliuhudong = 0x7f0603bc;
		public static final int tv_fwsd_quxian_redupaimin = 0x7f0603be;
		public static final int tv_fwsd_quxian_select = 0x7f0603b1;
		
		public static final int tv_fwsdquxian_shaoduijianjie = 0x7f0603b3;
		public static final int tv_fwshaodui_youmeiyou = 0x7f060b3a;
		
		public static final int tv_fwsdguanli_shenqing = 0x7f0603ad;
		public static final int tv_fwsdguanli_shenpi = 0x7f0603ae;
		public static final int tv_fwsdguanli_history = 0x7f0603af;
		public static final int tv_fwsdguanli_sdzhishi = 0x7f0603aa;
		public static final int tv_fwsdguanli_gonggao = 0x7f0603a9;
		public static final int tv_fwsdguanli_jianjie = 0x7f0603a8;
		public static final int tv_fwsdguanli_fudaoyuan = 0x7f0603ac;
		public static final int tv_fwsdguanli_add = 0x7f0603ab;
		
		
		public static final int tv_fwwmh_guanli_fabu = 0x7f0603ce;
		
		public static final int tv_fwwmh_zhanshi_detail_name = 0x7f0603d4;
		public static final int tv_fwwmh_zhanshi_detail_content1 = 0x7f0603d6;
		public static final int tv_fwwmh_zhanshi_detail_content2 = 0x7f0603d8;
		public static final int tv_fwwmh_zhanshi_detail_content3 = 0x7f0603da;
		
		public static final int tv_fwwmh_guanli_tiaoli = 0x7f0603cd;
		public static final int tv_fwwmh_tiaoli = 0x7f0603d0;
		
		
		public static final int tv_fwxh_fabu_detail_name = 0x7f060406;
		public static final int tv_fwxh_fabu_detail_content1 = 0x7f060408;
		public static final int tv_fwxh_fabu_detail_content2 = 0x7f06040a;
		public static final int tv_fwxh_fabu_detail_content3 = 0x7f06040c;
		
		
		public static final int tv_fwxh_detail_name = 0x7f0603f8;
		public static final int tv_fwxh_detail_content = 0x7f0603fa;
		
		public static final int tv_fwxhguanli_fabu = 0x7f06040f;
		public static final int tv_fwxhguanli_chuangjian = 0x7f06040e;
		
		public static final int tv_fwqyguanli_12355 = 0x7f060379;
		public static final int tv_fwqyguanli_yuqing = 0x7f06037a;
		
		
		public static final int tv_fwqyfabu_detail_name = 0x7f060371;
		public static final int tv_fwqyfabu_detail_content1 = 0x7f060373;
		public static final int tv_fwqyfabu_detail_content2 = 0x7f060375;
		public static final int tv_fwqyfabu_detail_content3 = 0x7f060377;
		
		public static final int tv_fwsd_fudaoyuan_detail_name = 0x7f060381;
		public static final int tv_fwsd_fudaoyuan_detail_content = 0x7f060383;
		
		
		public static final int tv_fwpxxx_fabu_stime = 0x7f060351;
		public static final int tv_fwpxxx_fabu_etime = 0x7f060352;
		
		
		/**
		 *
		 * 服务--培训交流
		 * */
		public static final int tv_fwpxxinxi_detail_name = 0x7f06033e;
		public static final int tv_fwpxxinxi_detail_didian = 0x7f060340;
		public static final int tv_fwpxxinxi_detail_yibaominrenshu = 0x7f060341;
		public static final int tv_fwpxxinxi_detail_begintime = 0x7f060342;
		public static final int tv_fwpxxinxi_detail_endtime = 0x7f060343;
		public static final int tv_fwpxxinxi_detail_jubanzuzhi = 0x7f060345;
		public static final int tv_fwpxxinxi_detail_renshuxianzhi = 0x7f060344;
		public static final int tv_fwpxxinxi_detail_content = 0x7f060346;
		
		
		
		public static final int tv_fwpxshenpi_detail_name = 0x7f06032b;
		public static final int tv_fwpxshenpi_detail_didian = 0x7f06032d;
		public static final int tv_fwpxshenpi_detail_yibaominrenshu = 0x7f06032e;
		public static final int tv_fwpxshenpi_detail_begintime = 0x7f06032f;
		public static final int tv_fwpxshenpi_detail_endtime = 0x7f060330;
		public static final int tv_fwpxshenpi_detail_jubanzuzhi = 0x7f060332;
		public static final int tv_fwpxshenpi_detail_renshuxianzhi = 0x7f060331;
		public static final int tv_fwpxshenpi_detail_content = 0x7f060333;
		
		public static final int tv_fwpxshenpi_detail_birth = 0x7f060338;
		public static final int tv_fwpxshenpi_detail_minzu = 0x7f060335;
		
		
		public static final int tv_fuwu_hunlian_gengduo_news = 0x7f060aec;
		public static final int tv_fuwu_hunlian_gengduo_active = 0x7f060aee;
		public static final int tv_fuwu_hunlian_gengduo_fujinderen = 0x7f060af2;
		public static final int tv_fuwu_hunlian_gengduo_zhenghun = 0x7f060af0;
		
		
		public static final int tv_fw_lhly_gengduo_news = 0x7f060b11;
		public static final int tv_fw_lhly_gengduo_toupiao = 0x7f060b13;
		
		public static final int tv_fwlhly_add_xuanxiang = 0x7f0602c0;
		public static final int tv_fwlhly_jian_xuanxiang = 0x7f0602c1;
		public static final int tv_fwlhly_fabu_detail_name = 0x7f0602ad;
		public static final int tv_fwlhly_fabu_detail_content1 = 0x7f0602af;
		public static final int tv_fwlhly_fabu_detail_content2 = 0x7f0602b1;
		public static final int tv_fwlhly_fabu_detail_content3 = 0x7f0602b3;
		public static final int tv_fwlhly_guanli_fabu = 0x7f0602b7;
		public static final int tv_fwlhly_guanli_toupiao = 0x7f0602b8;
		public static final int tv_fwlhly_toupiao_detail_title = 0x7f0602ce;
		public static final int tv_fwlhly_toupiao_detail_content = 0x7f0602cf;
		public static final int tv_fwlhly_toupiao_detail_fangshi = 0x7f0602d0;
		
		
		public static final int tv_fwjy_detail_title = 0x7f0601f8;
		public static final int tv_fwjy_detail_gongsimingcheng = 0x7f0601f9;
		public static final int tv_fwjy_detail_xinzi = 0x7f0601fa;
		public static final int tv_fwjy_detail_nainxian = 0x7f0601fb;
		public static final int tv_fwjy_detail_xueli = 0x7f0601fc;
		public static final int tv_fwjy_detail_type = 0x7f0601fd;
		public static final int tv_fwjy_detail_fuli = 0x7f0601fe;
		public static final int tv_fwjy_detail_gongzuodidian = 0x7f0601ff;
		public static final int tv_fwjy_detail_zhaopinzhiwei = 0x7f060200;
		public static final int tv_fwjy_detail_miaoshu = 0x7f060201;
		public static final int tv_fwjy_detail_jieshao = 0x7f060202;
		public static final int tv_fwjy_detail_guimo = 0x7f060203;
		public static final int tv_fwjy_detail_email = 0x7f060204;
		public static final int tv_fwjy_detail_phone = 0x7f060205;
		public static final int tv_fwjy_detail_people = 0x7f060206;
		
		
		
		public static final int tv_fwjynews_detail_content1 = 0x7f06025f;
		public static final int tv_fwjynews_detail_content2 = 0x7f060261;
		public static final int tv_fwjynews_detail_content3 = 0x7f060263;
		public static final int tv_fwjynews_detail_name = 0x7f06025d;
		
		
		public static final int tv_fwjysp_detail_title = 0x7f060269;
		public static final int tv_fwjysp_detail_gongsimingcheng = 0x7f06026a;
		public static final int tv_fwjysp_detail_xinzi = 0x7f06026b;
		public static final int tv_fwjysp_detail_nainxian = 0x7f06026c;
		public static final int tv_fwjysp_detail_xueli = 0x7f06026d;
		public static final int tv_fwjysp_detail_type = 0x7f06026e;
		public static final int tv_fwjysp_detail_fuli = 0x7f06026f;
		public static final int tv_fwjysp_detail_gongzuodidian = 0x7f060270;
		public static final int tv_fwjysp_detail_guimo = 0x7f060271;
		public static final int tv_fwjysp_detail_email = 0x7f060272;
		public static final int tv_fwjysp_detail_phone = 0x7f060273;
		public static final int tv_fwjysp_detail_people = 0x7f060274;
		public static final int tv_fwjysp_detail_zhaopinzhiwei = 0x7f060275;
		public static final int tv_fwjysp_detail_miaoshu = 0x7f060276;
		public static final int tv_fwjysp_detail_jieshao= 0x7f060277;
		public static final int tv_fwjysp_detail_minzu = 0x7f060279;
		public static final int tv_fwjysp_detail_birth = 0x7f06027c;
		
		
		public static final int tv_fwjy_active_detail_chengyuanshenpi = 0x7f0601d7;
		public static final int tv_fwjy_active_detail_chengyuanshenpi_wei = 0x7f0601d8;
		public static final int tv_fwjy_active_detail_chengyuanshenpi_yi = 0x7f0601da;
		
		public static final int tv_fwjy_cyshenpi_detail_realname = 0x7f0601c9;
		public static final int tv_fwjy_cyshenpi_detail_minzu = 0x7f0601ca;
		public static final int tv_fwjy_cyshenpi_detail_jiguan = 0x7f0601cb;
		public static final int tv_fwjy_cyshenpi_detail_shenfenzheng = 0x7f0601cc;
		public static final int tv_fwjy_cyshenpi_detail_birth = 0x7f0601cd;
		
		public static final int tv_fwjy_active_detail_name = 0x7f0601d1;
		public static final int tv_fwjy_active_detail_stime = 0x7f0601d3;
		public static final int tv_fwjy_active_detail_etime = 0x7f0601d4;
		public static final int tv_fwjy_active_detail_didian = 0x7f0601d5;
		public static final int tv_fwjy_active_detail_miaoshu = 0x7f0601d6;
		public static final int tv_fwjy_active_detail_chengyuanlist = 0x7f0601db;
		
		public static final int tv_fwjy_activesp_detail_name = 0x7f0601e3;
		public static final int tv_fwjy_activesp_detail_stime = 0x7f0601e5;
		public static final int tv_fwjy_activesp_detail_etime = 0x7f0601e6;
		public static final int tv_fwjy_activesp_detail_didian = 0x7f0601e7;
		public static final int tv_fwjy_activesp_detail_miaoshu = 0x7f0601e8;
		
		public static final int tv_fwjy_activesp_detail_shenfenzheng = 0x7f0601ec;
		public static final int tv_fwjy_activesp_detail_jiguan = 0x7f0601eb;
		public static final int tv_fwjy_activesp_detail_minzu = 0x7f0601ea;
		public static final int tv_fwjy_activesp_detail_realname = 0x7f0601e9;
		public static final int tv_fwjy_activesp_detail_birth = 0x7f0601ed;
		
		
		public static final int tv_fwjy_fabu_zhenghun_minzu = 0x7f060224;
		public static final int tv_fwjy_fabu_zhenghun_birth = 0x7f060228;
		public static final int tv_fwjy_fabu_zhenghun_video = 0x7f06022d;
		
		public static final int tv_fwjy_fabu_zhenghun_detail_realname = 0x7f060281;
		public static final int tv_fwjy_fabu_zhenghun_detail_age = 0x7f060283;
		public static final int tv_fwjy_fabu_zhenghun_detail_gender = 0x7f060282;
		public static final int tv_fwjy_fabu_zhenghun_detail_minzu = 0x7f060284;
		public static final int tv_fwjy_fabu_zhenghun_detail_jiguan = 0x7f060285;
		public static final int tv_fwjy_fabu_zhenghun_detail_shengao = 0x7f060286;
		public static final int tv_fwjy_fabu_zhenghun_detail_tizhong = 0x7f060287;
		public static final int tv_fwjy_fabu_zhenghun_detail_birth = 0x7f060288;
		public static final int tv_fwjy_fabu_zhenghun_detail_phone = 0x7f060289;
		public static final int tv_fwjy_fabu_zhenghun_detail_gerenjianjie = 0x7f06028a;
		public static final int tv_fwjy_fabu_zhenghun_detail_yaoqiu= 0x7f06028b;
		
		
		public static final int tv_fwjy_addfriends_nickname = 0x7f0601f3;
		public static final int tv_fwjy_addfriends_gender = 0x7f0601f4;
		
		/**
		 *
		 * 征婚审批
		 * */
		public static final int tv_fwjy_zhenghun_shenpi_detail_realname = 0x7f060292;
		public static final int tv_fwjy_zhenghun_shenpi_detail_age = 0x7f060294;
		public static final int tv_fwjy_zhenghun_shenpi_detail_gender = 0x7f060293;
		public static final int tv_fwjy_zhenghun_shenpi_detail_minzu = 0x7f060295;
		public static final int tv_fwjy_zhenghun_shenpi_detail_jiguan = 0x7f060296;
		public static final int tv_fwjy_zhenghun_shenpi_detail_shengao = 0x7f060297;
		public static final int tv_fwjy_zhenghun_shenpi_detail_tizhong = 0x7f060298;
		public static final int tv_fwjy_zhenghun_shenpi_detail_birth = 0x7f060299;
		public static final int tv_fwjy_zhenghun_shenpi_detail_phone = 0x7f06029a;
		public static final int tv_fwjy_zhenghun_shenpi_detail_gerenjianjie = 0x7f06029b;
		public static final int tv_fwjy_zhenghun_shenpi_detail_yaoqiu= 0x7f06029c;
		
	}
}
