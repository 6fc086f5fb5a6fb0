/*
 * Persisted entity with plain text contact and display fields, plus the HorarioFuncionamento list
 * it owns. The list is the inverse side, mapped by HorarioFuncionamento.restaurante, so the
 * foreign key lives in the horário rows. Cascade ALL with orphan removal means that saving or
 * deleting a Restaurante saves or deletes its horários, and a horário dropped from the list is
 * deleted. The managed reference serializes the list and, when reading JSON, points each horário
 * back at this Restaurante. Lanche points to a Restaurante, but no list of lanches is kept here.
 */
package com.br.evdenia.model.model;

import com.fasterxml.jackson.annotation.JsonManagedReference;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;

import java.util.List;

@Entity
public class Restaurante {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String nome;

    private String telefone;

    private String endereco;

    private String corHeader;

    private String corFonte;

    private String instagram;

    private String linkMaps;

    // Sem valor inicial: um JSON sem a lista a deixa null, e RestauranteService então mantém os
    // horários; carregada do banco, a lista nunca é null.
    @OneToMany(mappedBy = "restaurante", cascade = CascadeType.ALL, orphanRemoval = true)
    @JsonManagedReference
    private List<HorarioFuncionamento> horariosFuncionamento;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getCorHeader() {
        return corHeader;
    }

    public void setCorHeader(String corHeader) {
        this.corHeader = corHeader;
    }

    public String getCorFonte() {
        return corFonte;
    }

    public void setCorFonte(String corFonte) {
        this.corFonte = corFonte;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getLinkMaps() {
        return linkMaps;
    }

    public void setLinkMaps(String linkMaps) {
        this.linkMaps = linkMaps;
    }

    public List<HorarioFuncionamento> getHorariosFuncionamento() {
        return horariosFuncionamento;
    }

    /**
     * Stores the list reference as given. Entries added from Java code keep whatever restaurante
     * they already have, because only Jackson's managed reference sets that link.
     */
    public void setHorariosFuncionamento(List<HorarioFuncionamento> horariosFuncionamento) {
        this.horariosFuncionamento = horariosFuncionamento;
    }
}
