/*
 * Holds one film entry of five strings, which MyArrayAdapter2 reads to draw its rows.
 */
package solbetia.com;

public class Phim {
	private String Id;
	private String tieude;
	private String urlimage;
	private String path;
	private String thoigian;
	
	public String getPhimId() {
		return Id;
	}

	public void setPhimId(String Id) {
		this.Id = Id;
	}

	public String getPhimTieude() {
		return tieude;
	}

	public void setPhimTieude(String tieude) {
		this.tieude = tieude;
	}
	public String getPhimPath() {
		return path;
	}

	public void setPhimPath(String path) {
		this.path = path;
	}
	public String getUrlimage() {
		return urlimage;
	}

	public void setUrlimage(String urlimage) {
		this.urlimage = urlimage;
	}
	public String getthoigian() {
		return thoigian;
	}

	public void setthoigian(String thoigian) {
		this.thoigian = thoigian;
	}
	/**
	 * Parameter order differs from field order: thoigian comes before path, and callers must pass
	 * them in that order.
	 */
	public Phim(String Id, String tieude,String urlimage,String thoigian ,String path ) {
		this.Id = Id;
		this.tieude = tieude;		
		this.urlimage=urlimage;
		this.thoigian=thoigian;
		this.path=path;
	}
	  /**
	   * Two leading spaces plus the trimmed tieude; tieude must be non-null.
	   */
	  public String toString() {
          return "  " + tieude.trim();
     }
}
