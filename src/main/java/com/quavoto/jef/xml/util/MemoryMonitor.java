/*
 * Takes one snapshot of the JVM's total and free heap when constructed. The print methods write
 * those stored figures to standard output and never read the runtime again.
 */
package com.quavoto.jef.xml.util;

public class MemoryMonitor {

	Runtime runTime = null;
	public long total = 0;
	public long free = 0;
	public long useMemory = 0;
	public long freeMemory = 0;
	public long usedRatio = 0;
	public long unUseRatio = 0;

	public MemoryMonitor() {
		runTime = Runtime.getRuntime();
		init();
	}

	private void init() {
		total = runTime.totalMemory();
		free = runTime.freeMemory();
		// Bytes are divided by 1024, so 8,388,608 used bytes shows as 8192 kilobytes.
		useMemory = (total - free) / 1024;
		freeMemory = free / 1024;
		// Percentages use integer division and truncate: total 1000 and free 333 give usedRatio 66
		// and unUseRatio 33.
		usedRatio = (total - free) * 100 / total;
		unUseRatio = free * 100 / total;

	}

	public void useMemory() {
		System.out.println("Use Memory : " + this.useMemory);
	}

	public void freeMemory() {
		System.out.println("Free Memory : " + this.freeMemory);
	}

	public void usedRatio() {
		System.out.println("Used Ratio : " + this.usedRatio);
	}

	public void unuUedRatio() {
		System.out.println("unUse Ratio : " + this.unUseRatio);
	}

	public String toMemory(){
        return null;
	}



}
