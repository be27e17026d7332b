// Stand-in for Votifier (see README).
package com.vexsoftware.votifier.model;

public class VotifierEvent {
	private final Vote vote;

	public VotifierEvent(Vote vote) { this.vote = vote; }

	public Vote getVote() { return vote; }
}
