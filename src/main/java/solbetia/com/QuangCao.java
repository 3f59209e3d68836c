/*
 * Holds one ad entry from the ad-list call; MainActivity reads maqc from the first entry to choose
 * the ad provider.
 */
package solbetia.com;

public class QuangCao {
	   private String maqc;
	   private String tenqc;
	   public String getMaQC() {
	         return maqc;
	   }
	   
	   public void setMaQC(String maqc) {
	         this.maqc = maqc;
	   }
	   
	   public String getTenQC() {
	         return tenqc;
	   }
	   
	   public void setTenQC(String tenqc) {
	         this.tenqc = tenqc;
	   }
      
	   public QuangCao(String maqc, String tenqc) {
	         this.maqc = maqc;
	         this.tenqc = tenqc;
	   }
	   
	   /**
	    * Unlike getMaQC, this prefixes the code with two spaces.
	    */
	   public String toString() {
	         return "  "+maqc;
	   }	   	   
}
