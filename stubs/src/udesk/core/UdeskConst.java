// Stand-in for the Udesk SDK's UdeskConst (udesk.core): preference keys.
package udesk.core;

public class UdeskConst {
    public static class SharePreParams {
        public static final String Udesk_Sharepre_Name = "udesk_sdk";
        public static final String Udesk_Domain = "udesk_domain";
        public static final String Udesk_App_Key = "udesk_app_key";
        public static final String Udesk_App_Id = "udesk_app_id";
    }
}
